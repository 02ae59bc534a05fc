/*
 * Holds the catalogue of newsies, the at most three placed on the PhotoSortrView, the current one,
 * and an undo history. Placing a newsie copies a catalogue entry, decodes its normal and outline
 * bitmaps, and takes a free id from idStack. Deleting a newsie or undoing an add returns its id.
 * Each add, delete or edit pushes a NewsieState snapshot. undo pops the newest snapshot and
 * reverses it by kind: it removes an added newsie, rebuilds a deleted one, or restores an edited
 * one's image settings.
 */
package com.evtetec.newsies.goo.models;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.evtetec.newsies.goo.adjust.ImageAdjustMain;
import com.evtetec.newsies.goo.customviews.PhotoSortrView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NewsiesController {
	private final String TAG = "NewsiesController";
	private List<Newsie> newsies = new ArrayList<Newsie>();
	private List<Newsie> selectedNewsies = new ArrayList<Newsie>();	
	/**
	 * Newest snapshot on top. pushNewsieState pushes entries, and a failed undo of a delete pushes
	 * its entry back.
	 */
	public Stack<NewsieState> statesStack = new Stack<NewsieState>();
	/**
	 * Free ids. Starting from [1, 2, 3] with 3 on top, the first add takes 3 and the next takes 2.
	 * Deleting id 3 puts 3 back on top.
	 */
	public Stack<Integer> idStack = new Stack<Integer>();
	private PhotoSortrView mPhotoSortr = null;
	private Activity mActivity = null;
	private Newsie currentNewsie = null;
	
	/**
	 * Inner, non-static class, so each instance needs an enclosing controller. newsieId stays -777
	 * until an add assigns one.
	 */
	public class Newsie{
		
		Bitmap image = null;
		public int resLargeOutline = 0;
		public int resLargeNormal = 0;
		public int resThumb = 0;
		public String nameTag = "";
		private boolean isSelected = false;
		public PhotoSortrView.Img img;
		public int newsieId = -777;
		
		
		public Newsie(){
			
		}
		
		/**
		 * Copies only the resources and the selection flag. nameTag, img and newsieId keep their
		 * defaults.
		 */
		public Newsie(Newsie newsie){
			resLargeNormal = newsie.resLargeNormal;
			resLargeOutline = newsie.resLargeOutline;
			resThumb = newsie.resThumb;
			isSelected = newsie.isSelected;
		}
		
		public boolean getSelected(){
			return isSelected;
		}
		
		public void setSelected(boolean isSelected, Activity activity){
			
			this.isSelected = isSelected;

			// Only placed newsies have an img, so unplaced ones just change the flag.
			if(img != null){
				if(isSelected)
					img.showOutline();
				else
					img.disableOutline();
			}
		}
		
	}
	
	public NewsiesController(Activity activity, PhotoSortrView sorter){
		
		mActivity = activity;
		mPhotoSortr = sorter;
		
		idStack.push(1);
		idStack.push(2);
		idStack.push(3);

	}
	
	public void addNewsie(Newsie newsie){
		
		newsies.add(newsie);
	}
	
	/**
	 * An empty stack does nothing, and a null entry shows a toast. The edit branch casts the
	 * context, so that path needs an ImageAdjustMain. sample is the inSampleSize used when a
	 * deleted newsie's bitmaps are decoded again.
	 */
	public void undo(Context context, int sample){
						
		if(!statesStack.isEmpty()){

			NewsieState ns = statesStack.pop();
					
			if(ns == null)
				Toast.makeText(context, "Nothing to undo", Toast.LENGTH_SHORT).show();
			else if(ns.addition){
				idStack.push(ns.newsieId);
				undoAddNewsie(ns);
			}
			else if(ns.delete){
				// Wrapping the id in Integer.valueOf removes it by value. An int argument would
				// select Vector.remove(int) and remove by position instead.
				idStack.remove(Integer.valueOf(ns.newsieId));
				undoDeleteNewsie(ns, context,sample);
			}
			else
				undoNewsie(ns, (ImageAdjustMain)context);
		}
	}
	
	public void delete(){

		if(getCurrentNewsie() != null){					
			// The snapshot is taken first because pushNewsieState reads img, which is cleared a
			// few lines below.
			pushNewsieState(false, true,getCurrentNewsie());
			// On a Stack, add appends to the top just as push does.
			idStack.add(getCurrentNewsie().newsieId);					
			
			getSelectedNewsies().remove(getCurrentNewsie());
			mPhotoSortr.removeImg(getCurrentNewsie().img);									
			getCurrentNewsie().img = null;
			
			setCurrentNewsie(null);
		}
	}
	
	public void addSelectedNewsie(Context context,int position, int sample) throws OutOfMemoryError
	{	
		// The catalogue entry is copied, so the placed newsie has its own id and image. A bad
		// position throws IndexOutOfBoundsException.
		Newsie newsie = new Newsie(getNewsieByIndex(position));
		
		for(Newsie n : getSelectedNewsies()){
			// Duplicates are detected by their normal resource, so the same newsie can't be placed
			// twice.
			if(newsie.resLargeNormal == n.resLargeNormal){
				Toast.makeText(context, "Unable to add two of the same newsies", Toast.LENGTH_SHORT).show();
				return;
			}
			
		}
		
		// The cap of 3 matches the three ids, so the pop below never finds the stack empty.
		if(getSelectedNewsies().size() < 3){
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sample;
				Bitmap bmapSelected = BitmapFactory.decodeResource(context.getResources(), newsie.resLargeOutline,options);
				Bitmap bmapUnselected = BitmapFactory.decodeResource(context.getResources(), newsie.resLargeNormal,options);
				
				PhotoSortrView.Img img = mPhotoSortr.loadBitmapImage(context, bmapUnselected, 3);
				img.setOutlineBitmap(bmapSelected);
				
				// The id is taken only after both bitmaps have loaded, so a decode that throws
				// uses no id and adds nothing.
				newsie.newsieId = idStack.pop();
				newsie.img = img;
				newsie.img.newsieId = newsie.newsieId;
				getSelectedNewsies().add(newsie);		
				
				// The add is recorded only after img is attached, because the snapshot reads its
				// placement.
				pushNewsieState(true, false, newsie);			
			}	
			catch (OutOfMemoryError e) {throw e;}
			
		}
		else							
			Toast.makeText(context, "You can only add up to three newsies", Toast.LENGTH_SHORT).show();


	}
	
	/**
	 * Rebuilds a deleted newsie from its saved state.
	 */
	private void undoDeleteNewsie(NewsieState ns,Context context, int sample){
		
		// The newsie is rebuilt from the snapshot's resources, id, geometry and adjustments. Its
		// nameTag and resThumb keep their defaults, and the min and max bounds are not restored
		// here.
		Newsie newsieAdd = new Newsie();		
		newsieAdd.newsieId = ns.newsieId;
		
		Bitmap bmapSelected;
		Bitmap bmapUnselected;				
		BitmapFactory.Options options = new BitmapFactory.Options();		
		options.inSampleSize = sample;
		
		// By this point the state is popped and its id is out of idStack. On failure both go
		// back, so the undo can be tried again.
		try {
			bmapUnselected = BitmapFactory.decodeResource(context.getResources(), ns.largeNormalRes,options);
			bmapSelected = BitmapFactory.decodeResource(context.getResources(),ns.largeOutlineRes,options);
		}
		catch (OutOfMemoryError e) { e.printStackTrace(); idStack.add(ns.newsieId); statesStack.push(ns); return;}
					
		PhotoSortrView.Img img = mPhotoSortr.loadBitmapImage(context, bmapUnselected, 3);
		img.setOutlineBitmap(bmapSelected);
		
		newsieAdd.img = img;
		newsieAdd.img.newsieId = newsieAdd.newsieId;
		img.setAngle(ns.angle);
		img.setCenterX(ns.positionCenterX);
		img.setCenterY(ns.positionCenterY);
		img.setCenterX(ns.positionCenterX);
		img.setCenterY(ns.positionCenterY);
		img.setWidth(ns.width);
		img.setHeight(ns.height);
		img.setScaleX(ns.scaleX);
		img.setScaleY(ns.scaleY);
		img.setFlip(ns.flip);
		img.setBrightness(ns.brightness);
		img.setSaturation(ns.tint);
		img.setContrast(ns.contrast);

		newsieAdd.resLargeNormal = ns.largeNormalRes;
		newsieAdd.resLargeOutline = ns.largeOutlineRes;
		newsieAdd.newsieId = ns.newsieId;
		mPhotoSortr.invalidate();
		
		// Added last, so getNewsie finds the newsie only once its img is set.
		selectedNewsies.add(newsieAdd);
		
	}
	
	/**
	 * newsie.img must be non-null, because every geometry and adjustment value is read from it.
	 */
	public void pushNewsieState(boolean addNewsie, boolean deleteNewsie,Newsie newsie){
		NewsieState ns = new NewsieState(); 
		
		ns.addition = addNewsie;
		ns.delete = deleteNewsie;
		ns.newsieId = newsie.newsieId;
		ns.positionCenterX = newsie.img.getCenterX();
		ns.positionCenterY = newsie.img.getCenterY();
		ns.maxX = newsie.img.getMaxX();
		ns.maxY = newsie.img.getMaxY();
		ns.minX = newsie.img.getMinX();
		ns.minY = newsie.img.getMinY();
		
		ns.angle = newsie.img.getAngle();
		ns.height = newsie.img.getHeight();
		ns.width = newsie.img.getWidth();
		ns.scaleX = newsie.img.getScaleX();
		ns.scaleY = newsie.img.getScaleY();
		
		ns.largeNormalRes = newsie.resLargeNormal;
		ns.largeOutlineRes = newsie.resLargeOutline;
		
		ns.flip = newsie.img.getFlip();
		
		ns.brightness = newsie.img.getBrightness();
		ns.contrast = newsie.img.getContrast();
		ns.tint = newsie.img.getSaturation();
		
		if(newsie.isSelected)
			ns.currentRes = newsie.resLargeOutline;
		else
			ns.currentRes = newsie.resLargeNormal;
		
		statesStack.push(ns);		
	}
	
	/**
	 * Finds the newsie by id among the placed ones. Current is cleared first so it does not point
	 * at the removed newsie.
	 */
	private void undoAddNewsie(NewsieState ns){
		
		Newsie newsieUndo = getNewsie(ns.newsieId);	
		
		if (newsieUndo == currentNewsie)
			setCurrentNewsie(null);
		removeSelectedNewsie(newsieUndo);
		mPhotoSortr.removeImg(newsieUndo.img); 
	}
	
	/**
	 * Restores geometry, bounds and resources. Brightness, saturation and contrast are restored
	 * after refreshImg, then the seek bars are synced and the view redrawn.
	 */
	private void undoNewsie(NewsieState ns, ImageAdjustMain context){
		Newsie newsie = getNewsie(ns.newsieId);
		newsie.img.setAngle(ns.angle);
		newsie.img.setCenterX(ns.positionCenterX);
		newsie.img.setCenterY(ns.positionCenterY);
		newsie.img.setFlip(ns.flip);
		newsie.img.setHeight(ns.height);
		newsie.img.setWidth(ns.width);
		newsie.img.setScaleX(ns.scaleX);
		newsie.img.setScaleY(ns.scaleY);
		newsie.img.setMinX(ns.minX);
		newsie.img.setMaxX(ns.maxX);
		newsie.img.setMinY(ns.minY);
		newsie.img.setMaxY(ns.maxY);
		
		newsie.resLargeNormal = ns.largeNormalRes;
		newsie.resLargeOutline = ns.largeOutlineRes;
		
		newsie.img.setPosition(0);
		
		newsie.img.refreshImg();		
		
		newsie.img.setBrightness(ns.brightness);
		newsie.img.setSaturation(ns.tint);
				newsie.img.setContrast(ns.contrast);
		context.setSeekBars(newsie);
		mPhotoSortr.invalidate();

	}
	
	public List<Newsie> getNewsies(){
		
		return newsies;
	}
	
	public List<Newsie> getSelectedNewsies(){
		
		return selectedNewsies;
	}
	
	public void setCurrentNewsie(Newsie newsie){
		
		currentNewsie = newsie;
	}
	
	public Newsie getCurrentNewsie(){
		return currentNewsie;
	}
	
	/**
	 * Indexes the full catalogue, not the placed newsies.
	 */
	public Newsie getNewsieByIndex(int position){
		return newsies.get(position);
	}
	

	public void removeSelectedNewsie(Newsie newsie){
		selectedNewsies.remove(newsie);
	}
	
	/**
	 * Linear search over placed newsies with an attached img. Returns null when no id matches.
	 */
	public Newsie getNewsie(int id){
		
		for (Newsie newsie : selectedNewsies){
			
			if(newsie.img != null){
				if (newsie.newsieId == id)
					return newsie;
			}
		}
		
		return null;
	}

}
