/*
 * An empty interface with no methods, so implementing it adds no behaviour and only marks a type.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users;

public interface IUserCard {
}
