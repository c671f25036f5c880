package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * An unread count of the user's activity (UserTrendUnReadCount). No page reads one yet, so it holds no fields.
 */
public class DynamicsCount {
}
