/*
 * Loads the session list, sends a message, and loads the message history with one user, each by
 * building parameters and calling the inherited manager. Session and message lists reach the
 * caller's callback behind a null check, while sendMessage gives the caller's callback directly to
 * manager, so it receives the full WL_HttpResult.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Message;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Session;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class MessageAndSessionManager extends BaseManager {

    public void getSessionList(Consumer<List<Session>> mCallBack)
    {
        manager.getSessionList(new Consumer<List<Session>>() {
            @Override
            public void accept(List<Session> result) throws Exception {

                if(mCallBack != null)
                {
                    mCallBack.accept(result);
                }
            }
        });
    }

    public void sendMessage(String des_userID , String mContent , Consumer<WL_HttpResult<Message>> mCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();

        // The recipient key is to_user_id here but userID in getMessageList, so keep each key as
        // written.
        mParams.put("to_user_id" , des_userID);
        mParams.put("content" , mContent);

        manager.sendMessage(mParams , mCallBack);
    }

    public void getMessageList(String des_userID , Consumer<List<Message>> mCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();

        mParams.put("userID" , des_userID);

        // The message list is delivered unchanged, with no copy, so the caller receives the same
        // list object manager passed in.
        manager.getMessageList(mParams, new Consumer<List<Message>>() {
            @Override
            public void accept(List<Message> messages) throws Exception {

                if(mCallBack != null)
                {
                    mCallBack.accept(messages);
                }
            }
        });
    }
}
