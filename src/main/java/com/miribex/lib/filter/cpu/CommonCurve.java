/*
 * Runs tone curves over every pixel of a bitmap and can then desaturate the result. filter reads
 * its curves from an acv asset through CurveFile. filterDat builds the filter from the r, g and b
 * arrays that a CurvesDataReader loads. Both then share the same pixel loop and output steps.
 */
package com.miribex.lib.filter.cpu;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.miribex.lib.filter.cpu.util.CurveFile;
import com.miribex.lib.filter.cpu.util.CurvesDataReader;

public class CommonCurve {

	public static Bitmap filter(Resources res,Bitmap src,int crvTimes,String acvFile,String[] lenFiles,Boolean gray){
		CurvesFilter aFilter=new CurvesFilter();
		aFilter.setCurves(CurveFile.getFromAsset(res,acvFile));
	
		int w=src.getWidth();
		int h=src.getHeight();
		int [] pixels=new int[w*h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		// The curve is applied crvTimes times in a row, so 2 runs it again on its own output, and
		// 0 leaves the pixels as copied from src.
		for(int i=0;i<crvTimes;i++)
		  pixels=aFilter.filter(pixels, w, h);
		
		Bitmap dst=Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		// gray is unboxed here, so a null Boolean throws NullPointerException. Passing recycle as
		// true frees only the intermediate curve bitmap, never src.
		if(gray){
			dst=GrayscaleFilter.filter(dst,true);
		}
		return dst;
	}



	public static Bitmap filterDat(Resources res,Bitmap src,int crvTimes,String acvFile,String[] lenFiles,Boolean gray){
		CurvesDataReader aReader=new CurvesDataReader();
		aReader.loadFile(res,acvFile);

		CurvesFilter aFilter=new CurvesFilter(aReader.r,aReader.g,aReader.b);

		int w=src.getWidth();
		int h=src.getHeight();
		int [] pixels=new int[w*h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for(int i=0;i<crvTimes;i++)
			pixels=aFilter.filter(pixels, w, h);

		Bitmap dst=Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		if(gray){
			dst=GrayscaleFilter.filter(dst,true);
		}
		return dst;
	}
}
