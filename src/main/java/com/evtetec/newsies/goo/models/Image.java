/*
 * Plain holder for an id and a path; -1 and null mean unset.
 */
package com.evtetec.newsies.goo.models;

public class Image {
	
public int id = -1;
public String imagePath = null;

}
