/*
 * Empty class with no fields or methods of its own.
 */
package com.dalvodor.ireadbook.Pages;

public class BaseFragmentResult   {

}
