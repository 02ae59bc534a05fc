/*
 * Snapshot of one placed newsie that the controller pushes for undo. If addition is set it records
 * an add, if delete is set it records a delete, and otherwise it records an edit. tint holds the
 * image's saturation. currentRes is the outline or normal resource, chosen by the selection flag
 * at snapshot time.
 */
package com.evtetec.newsies.goo.models;

public class NewsieState{
	
	 public float brightness = 0.0f;
	 public float tint = 0.0f;
	 public float contrast = 0.0f;
	 public boolean flip = false;
	 public float positionCenterX = 0.0f;
	 public float positionCenterY = 0.0f;
	 public int newsieId = 0;
	 public int width = 0;
	 public int height = 0;
	 public boolean addition = false;
	 public boolean delete = false;
	 public int currentRes = 0;
	 public int largeNormalRes = 0;
	 public int largeOutlineRes = 0;
	 public float angle = 0.0f;
	 public float minX = 0.0f;
	 public float maxX = 0.0f;
	 public float minY = 0.0f;
	 public float maxY = 0.0f;
	 public float scaleX = 0.0f;
	 public float scaleY = 0.0f;
}
