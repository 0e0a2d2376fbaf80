package main.org.cocos2dx.javascript;

/**
 * Values shared between the launch screens, AppActivity and the script bridge.
 * The copyright lines and the script callbacks below are plain placeholders until the real
 * registration data and the game's script names are filled in.
 */
public class GameConfig {
    public static String copyrightOwner = "某某网络科技有限公司";
    public static String registrationNumber = "2024SR0000000";
    public static String certificateNumber = "软著登字第0000000号";

    // 当前页面，setBackPressedOff 设置，showPause 按它选回调
    public static String currentPage = "";
    // 五星好评已打开商店页，回到游戏时执行 wuxingCallFunc
    public static boolean loaded = false;
    // 激励视频的位置名
    public static String videoSlot = "";

    public static String revivalCallback = "window.onRevival()";
    public static String russiaCallback = "window.russiaPause()";
    public static String blockCallback = "window.blockPause()";
    public static String lbxCallback = "window.lbxPause()";
    public static String starCallback = "window.starPause()";
    public static String njjzwCallback = "window.njjzwPause()";
    public static String idiomMainMenuCallback = "window.idiomMainMenuPause()";
    public static String idiomGameCallback = "window.idiomGamePause()";
}
