/*
 * Renders a string into one shared ARGB bitmap with Android's Paint and Canvas and returns the raw
 * pixel array. initialize must run first: it allocates the bitmap and a matching int buffer, binds
 * a canvas to the bitmap, sets up a white anti-aliased paint at the requested text size and caches
 * its font metrics. drawText and drawTextRGBA reuse these objects and return the same buffer each
 * time, so every call overwrites the previous result. breakText and getTextWidth measure with the
 * same paint. release drops the state, and initialize must run again before further use.
 */
package jp.co.syterio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.util.Arrays;

public class AndroidSystemFont {
	// フォントレンダリング用のパラメータ
	private static int bitmap_width = 0; // bitmap横幅
	private static int bitmap_height = 0; // bitmap縦幅

	private static Bitmap bitmap = null; // フォントを描くためのbitmap
	private static Paint paint; // 文字の描画設定用
	private static Canvas canvas; // Draw命令を受け取る
	private static Paint.FontMetrics fontMetrics; // フォントの情報をまとめてGetするため
	private static int[] bitmap_array; // ビットマップ用配列
	
	// レンダリングの初期化（テクスチャサイズ、フォントサイズ指定）
	public static void initialize(int width, int height, int font_size){
		// One int per pixel in row-major order, which is the layout getPixels fills when the
		// stride equals the width.
		bitmap_array = new int[width * height];
	    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

	    paint = new Paint();
	    paint.setAntiAlias(true);
	    paint.setARGB(255, 255, 255, 255);
	    paint.setColor(Color.WHITE);
	    paint.setTextSize(font_size);
	    // Metrics are taken once for this text size; ascent is negative, so drawing at y = -ascent
	    // puts the glyph tops at row 0 (an ascent of -28 gives a baseline at y = 28).
	    fontMetrics = paint.getFontMetrics();

	    canvas = new Canvas(bitmap);
	    // ビットマップサイズの保存
	    bitmap_width = width;
	    bitmap_height = height;
	}

	
	// 黒背景に白文字で描画し、各ピクセルの下位8bitのみを返す
	public static int[] drawText(String msg){
		// グローバル参照を念のためローカル参照にしておく
		int ti[] = bitmap_array;
		String s;
		
		// nullのとき、""にしておく
		if(msg != null){
			s = msg;
		}else{
			s = "";
		}
			
		try{
			// 一旦ビットマップを黒で塗りつぶす
			paint.setARGB(255, 0, 0, 0);
			// The whole bitmap is cleared to opaque black first so that no pixels from the
			// previous string remain.
			canvas.drawRect(0, 0, bitmap_width, bitmap_height, paint);
			// テキスト描画（ベースラインをascent分下げる）
			paint.setARGB(255, 255, 255, 255);
			canvas.drawText(s, 0, -fontMetrics.ascent, paint);
			// bitmap_widthだけ次に折り返すoffsetをかける
			bitmap.getPixels(bitmap_array, 0, bitmap_width, 0, 0, bitmap_width, bitmap_height);
			// 青成分（下位8bit）のみを残す
			for (int i = bitmap_width * bitmap_height - 1; i >= 0; --i) {
				// With white text on black, every color channel holds the glyph coverage, so
				// keeping the low 8 bits (blue) gives an intensity from 0 to 255: 0xFF808080
				// becomes 0x80.
				ti[i] &= 0xFF;
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.i("Unity", "drawText例外:" + e);
		}	
		// The buffer is returned even after a logged exception, holding whatever it contained at
		// that point.
		return bitmap_array;
	}
	
	// RGBAを任意に指定できるバージョン
	public static int[] drawTextRGBA(String msg, float r, float g, float b, float a){
		String s;
		
		// nullのとき、""にしておく
		if(msg != null){
			s = msg;
		}else{
			s = "";
		}

		// float→int変換
		int cr = (int)(r * 255);
		int cg = (int)(g * 255);
		int cb = (int)(b * 255);
		int ca = (int)(a * 255);
		
		try{
			// 透明のピクセルで初期化
			int cpack = Color.argb(0, cr, cg, cb);
			Arrays.fill(bitmap_array, cpack);
			// 描画する文字のアルファ無し色を描画色、のアルファをa値にした色で描画
			bitmap.setPixels(bitmap_array, 0, bitmap_width, 0, 0, bitmap_width, bitmap_height);
			paint.setARGB(ca, cr, cg, cb);
			canvas.drawText(s, 0, -fontMetrics.ascent, paint);
			// bitmap_widthだけ次に折り返すoffsetをかける
			bitmap.getPixels(bitmap_array, 0, bitmap_width, 0, 0, bitmap_width, bitmap_height);
		}catch(Exception e){
			e.printStackTrace();
			Log.i("Unity", "drawTextRGBA例外:" + e);
		}	
		return bitmap_array;
	}
	
	// 設定のピクセル幅におさまる文字数を取得する
	public static int breakText(String msg, int maxWidth){
		// 設定のpaintを使って
		int lineBreakPoint = paint.breakText(msg, true, maxWidth, null);
		return lineBreakPoint;
	}
	
	// ピクセル幅を取得する
	public static int getTextWidth(String msg){
		float widths[] = new float[msg.length()];
		// 設定したpaintを使ってMsg長さ分の幅を入手
		int charNum = paint.getTextWidths(msg, widths);
		int sum = 0;
		
		// 各文字の幅を合計する
		for(int i = 0;i < charNum;i++){
			// The running total is truncated at every step, so fractions are lost: widths 10.6 and
			// 10.6 give 10 and then 20, not 21.
			sum = (int)(sum + widths[i]);
		}
		return sum;
	}

	// 主にbitmap系の開放
	public static void release(){
		bitmap_array = null;
		canvas = null;
		// The bitmap is null if initialize never ran; recycle frees its pixel memory.
		if(bitmap != null){
			bitmap.recycle();
			bitmap = null;
		}
		paint = null;
	}
}
