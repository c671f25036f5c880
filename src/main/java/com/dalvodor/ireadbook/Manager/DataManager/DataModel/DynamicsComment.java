package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * An activity entry about a comment on the user's works (MyComment). It has the fields of any activity entry.
 */
public class DynamicsComment extends Dynamics {
}
