/*
 * Manages one AdMob banner for Unity. initialize builds the request, the listener and a
 * FrameLayout holding the AdView on the UI thread; start, pause, setunitid and release then post
 * Runnables to that thread to show, hide, swap or take down the banner. Listener events and
 * initialization are reported to Unity through Callback. Fields such as layout, adview and isStart
 * are shared between the calling thread and those Runnables. The static _instance, set by the
 * latest initialize, lets the Activity lifecycle hooks reach the live banner, and the other calls
 * do nothing until initialize has completed.
 */
package jp.co.syterio.adbind;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBinding extends AdBindBase {

	private AdRequest adRequest;
	private AdListener adlistner;
	private String lastAdUnitID;
	private AdView adview;
    private Runnable run_start;
    private Runnable run_pause;
	/**
	 * True while the banner is shown; start uses it to tell a first display (make visible, resume)
	 * from a reload, and pause returns early when it is false.
	 */
	private boolean isStart = false;
	/**
	 * Reset whenever a new AdView is made, so the first onAdLoaded for each view triggers exactly
	 * one extra loadAd.
	 */
	private boolean isFirstLoaded = false;

    // 現在のインスタンス
    private static AdmobBinding _instance;

	
    /**
     * 初期化に成功すれば成功のコールバックを送出する。<br>
     * コールバックメッセージは「onInitialized」で、引数は無し。<br>
     * 
     * @param width AdViewの横幅
     * @param height AdViewの縦幅
     * @return エラーコード
     */
	public int initialize(final String adunitId, final int width,
			final int height) {

		// Both fields are assigned inside the UI-thread Runnable below, so this check sees them
		// only after that Runnable has run.
		if ((adview != null) && (layout != null)) {
			// すでに作っている場合は作らない。
			return 0;
		}
		Log("Admob initialize:" + adunitId);


		isFirstLoaded = false;
		
		// 現在のインスタンスを保持
        _instance = this;

        // AdUnitIDの保持
		lastAdUnitID = adunitId;


		// テストデバイスのIDを追加する場合の処理。
		// 設定されていなければ、デフォルト設定で作る。
		if (TestDeviceID == null)
			adRequest = new AdRequest.Builder().build();
		else
			adRequest = new AdRequest.Builder().addTestDevice(TestDeviceID).build();
		
		
		// イベントの作成
		adlistner = new AdListener() {

			@Override
			public void onAdLoaded() {
				Log("Admob onAdLoaded");
				Callback("onAdLoaded", "");
				
				// Once per AdView, the first successful load issues one more request; later loads
				// only report onAdLoaded to Unity.
				if(!isFirstLoaded){
					// 最初はすぐに表示する
					if(adview!=null){
						adview.loadAd(adRequest);
					}
					isFirstLoaded = true;
				}
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				String errc = null;
				// Known AdRequest codes become their constant names for Unity; any other code is
				// sent as "ERROR: " plus the number, so 99 gives "ERROR: 99".
				switch (errorcode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					errc = "ERROR_CODE_INTERNAL_ERROR";
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					errc = "ERROR_CODE_INVALID_REQUEST";
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					errc = "ERROR_CODE_NETWORK_ERROR";
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					errc = "ERROR_CODE_NO_FILL";
					break;
				default:
					errc = "ERROR: " + errorcode;
					break;
				}

				Log("Admob onAdFailedToLoad:" + errc);
				Callback("onAdFailedToLoad", errc);

			}

			@Override
			public void onAdOpened() {
				Log("Admob onAdOpened");
				Callback("onAdOpened", "");
			}

			@Override
			public void onAdClosed() {
				Log("Admob onAdClosed");
				Callback("onAdClosed", "");
			}

			@Override
			public void onAdLeftApplication() {
				Log("Admob onAdLeftApplication");
				Callback("onAdLeftApplication", "");
			}

		};

		// UIスレッドでやる
		AdBindObjects.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ADMOB初期化
				adview = createAdView(adunitId);

				// 広告の親の部分を作成
				layout = new FrameLayout(AdBindObjects.currentActivity);

				// AdViewは下部中央に表示
				layout.addView(adview, new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

				ViewGroup.LayoutParams alayoutParams = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				AdBindObjects.currentActivity.addContentView(layout, alayoutParams);
				
				
				Callback("onInitialized", "");
				// The banner is attached but not started; nothing loads until start is called.
				isStart = false;
			}

		});
        return 0;
	}
	
	/**
	 * Used by both initialize and setunitid, so every AdView gets the banner size and the single
	 * listener, which initialize must have built before this runs.
	 */
	private AdView createAdView(final String adunitId){
		
		AdView adview = new AdView(AdBindObjects.currentActivity);
		adview.setAdUnitId(adunitId);
		// バナーサイズは、常に320x50で作る
		adview.setAdSize(AdSize.BANNER);
		// アドビューのリスナーはここに定義
		adview.setAdListener(adlistner);
		return adview;
	}
	
	/**
	 * Admobの広告ユニットIDを変更する。<br>
	 */
	public void setunitid(final String adunitId) {
		Log("Admob unitid change: last: " + lastAdUnitID + " |new: " + adunitId);
		
        Runnable run_setunitid = new Runnable(){
        	
			public void run() {
				// 初期化していない場合
				if(layout==null || adview==null){
					return;
				}
				
				// 前回の広告単位IDと同じ場合は処理しない
				if(lastAdUnitID.equals(adunitId)){
					return;
				}
				
				lastAdUnitID = adunitId;

				
				// The new view is not loaded here, so it shows nothing until start or nextad
				// issues loadAd.
				AdView adviewbackup = adview;
				adview = null;
				isFirstLoaded = false;
				
				layout.removeAllViews();
				
				adviewbackup.destroy();
				adview = createAdView(lastAdUnitID);
				
				layout.addView(adview,
						new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								Gravity.TOP | Gravity.LEFT));
				
				Log("Admob unitid change complete");
			}
        };
        AdBindObjects.currentActivity.runOnUiThread(run_setunitid);		        
	}

	/**
	 * 広告読み込みと広告表示を行う(コールバックなし)。<br>
	 */
	public void start() {
		Log("Admob start");
		// The Runnable is built once and reused; it reads the fields when it runs, not when start
		// is called.
		if(run_start==null){
			run_start = new Runnable() {
				public void run() {
					if(layout==null || adview==null){
						return;
					}
					
					// The first call after initialize or pause makes the layout visible and
					// resumes the view; later calls while shown only request another ad, which is
					// what nextad relies on.
					if(!isStart){
						layout.setVisibility(View.VISIBLE);	
						// a view paused by pause() is resumed before the ad is shown
						adview.resume();
						// 広告表示
						adview.loadAd(adRequest);
						isStart = true;
					}else{
						if(adview!=null){
							adview.loadAd(adRequest);
						}
					}

					Log("Admob start complete");
				}
			};
			
		}
		AdBindObjects.currentActivity.runOnUiThread(run_start);
	}
	/**
	 * 次の広告読み込み(表示状態のまま)。<br>
	 */
	public void nextad() {
		Log("Admob next / start");
		

		// 呼び出しだけ行う
		start();
	}
	/**
	 * 広告を一時停止し非表示にする(コールバックなし)。<br>
	 */
	public void pause() {
		Log("Admob pause");
		if(run_pause==null){
		
			run_pause = new Runnable(){
																
				public void run() {
					// Skipped unless started, so repeated pause calls do not pause the AdView
					// twice.
					if(layout==null || adview==null || !isStart){
						return;
					}
					isStart = false;
					// 広告非表示(Layoutごと消す)
					layout.setVisibility(View.GONE);
					
                    // Viewを消しても広告の読み込みは止まらないので一時停止する
                	adview.pause();
                	
					Log("Admob pause complete");
				}
			};
			
		}
		AdBindObjects.currentActivity.runOnUiThread(run_pause);
	}

	/**
	 * 広告表示を解放・停止します(コールバックなし)。<br>
	 */
	public void release() {
		// The fields are cleared on the calling thread, so initialize can build the view again at
		// once; the views are taken down on the UI thread.
		Log("Admob release");
		// The captured copies let the UI Runnable take down the old views even after initialize
		// has assigned new ones to the fields.
		if(layout!=null && adview!=null){
			final FrameLayout oldLayout = layout;
			final AdView oldAdview = adview;
			adview = null;
			layout = null;
			AdBindObjects.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					oldLayout.removeView(oldAdview);
					oldAdview.destroy();
					((ViewGroup) oldLayout.getParent()).removeView(oldLayout);
				}
			});
		}
		isStart = false;
	}

	
    /**
     * 休止になったときの処理
     */
	public static void OnActivityPause(){
		// Acts only on the latest initialized instance and only while its banner exists; isStart
		// and visibility are left unchanged.
		if(_instance==null || _instance.layout==null || _instance.adview==null){
			return;
		}
		_instance.adview.pause();
	}

    /**
     * 再開になったときの処理
     */
	public static void OnActivityResume(){
		if(_instance==null || _instance.layout==null || _instance.adview==null){
			return;
		}
		_instance.adview.resume();
	}
	
    /**
     * コンポーネントが破棄されるときの処理
     */
	public static void OnActivityDestroy(){
		// release leaves _instance set, so it keeps pointing here until another initialize
		// replaces it.
		if(_instance==null) return;
		
		_instance.release();
	}

}
