/*
 * Keeps one lazily created shared instance that holds a list of image source strings, which
 * setImageSourceList replaces by reference.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import java.util.ArrayList;
import java.util.List;

public class TestImageSourceManager {

    private List<String> mImageSourceList = new ArrayList<>();

    private static TestImageSourceManager instance;

    private int mCount = 1;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TestImageSourceManager getInstance(){
        if(instance == null){
            instance = new TestImageSourceManager();
        }
        return instance;
    }

    public void setImageSourceList(List<String> mImageSourceList) {
        this.mImageSourceList = mImageSourceList;
    }

    public String getImageUrl() {
        if(mImageSourceList == null){
            return "";
        }else{
            return "";
        }
    }
}
