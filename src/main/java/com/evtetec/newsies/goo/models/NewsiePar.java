/*
 * Parcelable record of one newsie's size, offsets, angle, flip, resource id, brightness, contrast,
 * saturation and scale. Through CREATOR it can be written into a Parcel and rebuilt later.
 * writeToParcel and readFromParcel handle the eleven fields in one fixed order. The class has no
 * logic beyond getters and setters.
 */
package com.evtetec.newsies.goo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsiePar implements Parcelable{
	
	/**
	 * Package-private, so code in the same package can read and write these fields directly.
	 */
	int width = 0;
	int height = 0;
	int leftOffset = 0;
	int topOffset = 0;
	float angle = 0;
	int flip = 0;
	int newsieResId = 0;
	/**
	 * A no-argument instance starts with brightness 0, contrast 1 and saturation 1.
	 */
	private float brightness = 0.0f;
	private float contrast = 1.0f;
	private float saturation = 1.0f;
	float newsieScale = 0.0f;

	
	public NewsiePar() {
		
	}

	
	/**
	 * Used by CREATOR to rebuild an instance from a parcel.
	 */
	public NewsiePar(Parcel in){
		readFromParcel(in);
	}
	


	public float getNewsieScale() {
		return newsieScale;
	}


	public void setNewsieScale(float newsieScale) {
		this.newsieScale = newsieScale;
	}


	public float getBrightness() {
		return brightness;
	}



	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}



	public float getContrast() {
		return contrast;
	}



	public void setContrast(float contrast) {
		this.contrast = contrast;
	}



	public float getSaturation() {
		return saturation;
	}



	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}



	public int getNewsieResId() {
		return newsieResId;
	}



	public void setNewsieResId(int newsieResId) {
		this.newsieResId = newsieResId;
	}



	public int getWidth() {
		return width;
	}



	public void setWidth(int width) {
		this.width = width;
	}



	public int getHeight() {
		return height;
	}



	public void setHeight(int height) {
		this.height = height;
	}



	public int getLeftOffset() {
		return leftOffset;
	}



	public void setLeftOffset(int leftOffset) {
		this.leftOffset = leftOffset;
	}

	public int getTopOffset(){ 
		
		return topOffset;
	}

	/**
	 * No right offset is stored; this returns topOffset.
	 */
	public int getRightOffset() {
		return topOffset;
	}


	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public float getAngle() {
		return angle;
	}



	public void setAngle(float angle) {
		this.angle = angle;
	}



	public int getFlip() {
		return flip;
	}



	public void setFlip(int flip) {
		this.flip = flip;
	}
	
	
    @Override
    public String toString()
    {

       // Leaves out flip, resource id, brightness, contrast and saturation.
       return String.format("NewsiePar: width %d height %d leftOffset %d topOffset %d, angle %f newsie scale %f",
    		   width, height, leftOffset, topOffset,angle, newsieScale);

    }



	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	 /**
	  * Parcelable needs this static field to recreate instances and arrays.
	  */
	 public static final Parcelable.Creator<NewsiePar> CREATOR = new Parcelable.Creator<NewsiePar>() {
	        public NewsiePar createFromParcel(Parcel in) {
	            return new NewsiePar(in);
	        }

	        public NewsiePar[] newArray(int size) {
	            return new NewsiePar[size];
	        }
	    };
	    
	    /**
	     * The order here must match readFromParcel exactly, since a parcel has no field names.
	     * Swapping width and height in only one of them would silently swap the two values. Adding
	     * a field means adding it to both methods in the same position.
	     */
	    public void writeToParcel(Parcel out, int flags){	    
	        out.writeInt(width);
	        out.writeInt(height);
	        out.writeInt(leftOffset);
	        out.writeInt(topOffset);
	        out.writeFloat(angle);
	        out.writeInt(flip);
	        out.writeInt(newsieResId);
	        out.writeFloat(brightness);
	        out.writeFloat(contrast);
	        out.writeFloat(saturation);
	        out.writeFloat(newsieScale);
	                    
	    }
	    
	    /**
	     * Reads fields back in the order writeToParcel wrote them.
	     */
	    private void readFromParcel(Parcel in){	    
	        width = in.readInt();
	        height = in.readInt();
	        leftOffset = in.readInt();
	        topOffset = in.readInt();
	        angle = in.readFloat();
	        flip = in.readInt();	    	
	        newsieResId = in.readInt();  
	        brightness = in.readFloat();
	        contrast = in.readFloat();
	        saturation = in.readFloat();
	        newsieScale = in.readFloat();
	        
	    }
	}
