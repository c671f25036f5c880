/*
 * Two kinds of target, Comment or Detail, as enum constants.
 */
package com.dalvodor.ireadbook.Manager.DataManager;

public enum  AdmireType {
    Comment,
    Detail,
}
