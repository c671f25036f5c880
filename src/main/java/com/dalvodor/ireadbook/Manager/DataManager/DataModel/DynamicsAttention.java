package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * An activity entry of a followed user (MyFollows). It has the fields of any activity entry.
 */
public class DynamicsAttention extends Dynamics {
}
