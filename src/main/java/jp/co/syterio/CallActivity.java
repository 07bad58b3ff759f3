/*
 * Opens a send chooser with an optional mail subject, body and file attachment from the current
 * Unity activity, and reads the data URI that an activity's intent carries.
 */
package jp.co.syterio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

public class CallActivity {
	
	/**
	 * メール起動インテント
	 *
	 * @param subject
	 *            件名
	 * @param body
	 *            本文
	 * @param file
	 *            ファイルの場所
	 * @param filemime
	 *            ファイルの形式
	 */
	public static void MailTo(String subject, String body, String file,
			String filemime) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		// 件名
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}

		// テキスト
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}

		// ファイル
		if (file != null) {
			Uri uri = Uri.parse("file://" + file);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType(filemime);
		}

		// メールアプリの起動
		Activity actv = UnityPlayer.currentActivity;
		// With no current activity, nothing is launched.
		if (actv != null) {
			actv.startActivity(Intent.createChooser(intent, "Choose Email Client"));
		}
	}

	public static String GetIntentDataString(Activity activity) {
		String s = null;
		Intent it = activity.getIntent();
		if (it != null) {
			Uri uri = it.getData();
			if (uri != null) {
				s = uri.toString();
			}
		}
		// Returns null when the activity has no intent or the intent has no data URI.
		return s;
	}
}
