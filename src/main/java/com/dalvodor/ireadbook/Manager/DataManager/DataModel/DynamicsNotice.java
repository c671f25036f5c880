package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * An activity entry that notifies the user (Notice). It has the fields of any activity entry.
 */
public class DynamicsNotice extends Dynamics {
}
