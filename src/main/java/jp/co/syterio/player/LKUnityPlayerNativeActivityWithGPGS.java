package jp.co.syterio.player;

/**
 * The game's activity for builds that use Google Play Game Services; local notifications go to
 * LocalNotificationReceiverWithGPGS and a tap reopens this activity. The lifecycle is the base's.
 */
public class LKUnityPlayerNativeActivityWithGPGS extends LKUnityPlayerNativeActivity {
}
