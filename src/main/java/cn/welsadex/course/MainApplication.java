package cn.welsadex.course;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.net.DefaultAppConfig;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.core.DownloadService;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StoragePathUtil;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.io.File;
import java.io.IOException;

import org.videolan.vlc.MediaDatabase;
import org.videolan.vlc.util.AudioUtil;

/**
 * 全局变量初始化、第三方SDK 初始化
 */
public class MainApplication extends Application {

    private static String TAG = MainApplication.class.getSimpleName();

    /**
     * Set in onCreate; getInstance() and getAppResources() return null until then.
     */
    private static MainApplication instance;

    private static com.a.a.s component = null;
    
    /**
     * Each event sends another start request to DownloadService; Android keeps one running
     * instance and delivers the request to it. The holder's content is not read.
     */
    public void onEvent(final DetailHolder holder){
    	Logger.debug(MainApplication.class.getSimpleName(), " 开始 下载的服务");
    	Intent intent = new Intent();
    	intent.setClass(this, DownloadService.class);
    	startService(intent);
    }
    
    /**
     * Null until initComponent runs during onCreate.
     */
    public static com.a.a.s getComponent() {
    	return component;
    }

    /**
     * 配置以及初始化ImageLoader 单例
     */
    private static void initImageLoader(Context context) {
        d_2 options = new f_2()
        .a(R.drawable.ic_stub)
        .b(R.drawable.ic_stub)
        .c(R.drawable.ic_stub)
        .a(true)
        .b(true)
        .c(true)
        .a(com.d.a.b.a.e.IN_SAMPLE_INT)
        .a();
        
        com.d.a.c.e.b(false);
        com.d.a.a.a.a.a.h diskCache = null;
        com.d.a.a.a.b.c_2 fileNameGenerator = new com.d.a.a.a.b.c_2();
        File cacheDir = new File(StoragePathUtil.getImageCachePath(context));
        // A failed mkdirs is only logged; the disk cache is still built on this path.
        if (!cacheDir.exists()) {
            boolean state = cacheDir.mkdirs();
            if (!state) {
                Logger.error(TAG, " create cache dir failed ");
            }
        }
        try {
            // Limit is 100 * 1024 * 1024 = 104,857,600 bytes. If this throws, diskCache stays null
            // and that null goes into the config below.
            diskCache = new com.d.a.a.a.a.a.h(cacheDir, fileNameGenerator, 100* 1024* 1024);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, " init imageloader error ");
        }
        com.d.a.b.h config = new com.d.a.b.j(context)
        .a(3)
        .a()
        .a(diskCache)
        .a(new com.d.a.a.b.a.c_2(10 * 1024 * 1024))
        .a(com.d.a.b.a.h.LIFO)
        .a(options)
        .b();
        g_2.a().a(config);
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * 初始化全局 的 component
     */
    private void initComponent(Context context) {
        component = com.a.a.a.r.a(context, new DefaultAppConfig());
    }

    public static Resources getAppResources() {
        return instance == null ? null : instance.getResources();
    }

    private void initAnalytics(){
        b.a.b.c_2.b()
                .c(false)
                .a(false)
                .b(false)
                .a();
    }

    private void initHttpClient() {
    	com.b.a.a_2.a.a(com.b.a.c.b.d.GET, false);
    }

    /**
     * Makes the base path a directory. A plain file there is deleted. If that delete or mkdirs
     * fails, savePackageNamePath switches the base path; it is re-read and created once more,
     * without checking the result.
     */
    private void initCacheDir(){
        Logger.info(TAG, " init cacheDir ");
        File cacheDir = new File(StoragePathUtil.getBasePath(this));
        boolean cacheDirExist = cacheDir.exists();
        if (cacheDirExist && !cacheDir.isDirectory()) {
            Logger.debug(TAG, " file exist  and cacheDir is file");
            boolean state = cacheDir.delete();
            if (!state) {
                StoragePathUtil.savePackageNamePath(this);
                cacheDir = new File(StoragePathUtil.getBasePath(this));
                Logger.debug(TAG, "create a random package dir for this app "+ cacheDir.getPath());
            } else {
                Logger.info(TAG, " cacheDir is file and deleted");
            }
        } else {
            Logger.info(TAG, "cacheDir exist "+ cacheDir.exists() + " cacheDir is file " + cacheDir.isFile() + "cacheDir is Dir" + cacheDir.isDirectory());
        }

        if (!cacheDir.exists()) {
            boolean createDir = cacheDir.mkdirs();
            if (!createDir) {
                StoragePathUtil.savePackageNamePath(this);
                cacheDir = new File(StoragePathUtil.getBasePath(this));
                Logger.debug(TAG, " make a random dir for this app "+ cacheDir.getPath());
                cacheDir.mkdirs();
            } else {
                Logger.info(TAG, " cache dir mkdirs true ");
            }
        } else {
            Logger.info(TAG, " cache dir exist");
        }
     }
    
    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics();
        b.a.b.c_2.a().a(this);
        AccountManager.getInstance().restoreUser(this);
        // Assigned after restoreUser and the two lines above, so code they run sees getInstance()
        // as null. initCacheDir and later steps can use it.
        instance = this;
        initCacheDir();
        initComponent(getApplicationContext());
        AppJobManager.init(getApplicationContext());
        initImageLoader(getApplicationContext());
        // init MediaDatabase 
        MediaDatabase.getInstance();
        // init cache dir
        AudioUtil.prepareCacheFolder(this);
        // init analytics 
        AnalyticsHelper.init();
        initHttpClient();
    }
}
