/*
 * Sets up process-wide services when the app starts and exposes some of them through static
 * accessors. onCreate installs the default EventBus, registers this object on it, restores the
 * saved user and records the instance. It then prepares the base storage directory and builds the
 * Volley queue, job manager, image loader, media database, audio cache folder, analytics and HTTP
 * client settings. Posting a DetailHolder on the default bus after that starts the download
 * service through onEvent.
 */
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import de.greenrobot.event.EventBus;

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
     * Set in onCreate only after the user is restored; until then getInstance returns null and
     * getAppResources returns null.
     */
    private static MainApplication instance;

    /**
     * The process-wide Volley request queue created by initComponent; getComponent returns null
     * before onCreate has run.
     */
    private static RequestQueue component = null;
    
    /**
     * EventBus subscriber that the register call in onCreate finds by its name and parameter type.
     * Each posted DetailHolder starts DownloadService, and the holder's contents are not read.
     */
    public void onEvent(final DetailHolder holder){
    	Logger.debug(MainApplication.class.getSimpleName(), " 开始 下载的服务");
    	Intent intent = new Intent();
    	intent.setClass(this, DownloadService.class);
    	startService(intent);
    }
    
    public static RequestQueue getComponent() {
    	return component;
    }

    /**
     * 配置以及初始化ImageLoader 单例
     */
    private static void initImageLoader(Context context) {
        // Every image shows the same stub drawable while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk, EXIF data is honoured, and decoding subsamples
        // by an integer factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageForEmptyUri(R.drawable.ic_stub)
        .showImageOnFail(R.drawable.ic_stub)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();
        
        L.writeLogs(false);
        LruDiskCache diskCache = null;
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        // A failed mkdirs is only logged, and setup continues with the same directory.
        File cacheDir = new File(StoragePathUtil.getImageCachePath(context));
        if (!cacheDir.exists()) {
            boolean state = cacheDir.mkdirs();
            if (!state) {
                Logger.error(TAG, " create cache dir failed ");
            }
        }
        try {
            // The disk cache is limited to 100 * 1024 * 1024 = 104,857,600 bytes and names files
            // by an MD5 of each key; if the constructor throws, diskCache stays null when it is
            // given to the builder.
            diskCache = new LruDiskCache(cacheDir, fileNameGenerator, 100* 1024* 1024);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, " init imageloader error ");
        }
        // The memory cache is capped at 10,485,760 bytes and keeps one size per image. LIFO
        // processing runs the most recently queued loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .diskCache(diskCache)
        .memoryCache(new UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .defaultDisplayImageOptions(options)
        .build();
        ImageLoader.getInstance().init(config);
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * 初始化全局 的 component
     */
    private void initComponent(Context context) {
        // Passes DefaultAppConfig as Volley's HTTP stack argument.
        component = Volley.newRequestQueue(context, new DefaultAppConfig());
    }

    public static Resources getAppResources() {
        return instance == null ? null : instance.getResources();
    }

    private void initAnalytics(){
        // Subscriber exceptions are not rethrown, and posts without subscribers are neither logged
        // nor turned into a NoSubscriberEvent. Installing fails if a default bus already exists,
        // so this has to run before any EventBus.getDefault call, and onCreate therefore calls it
        // first.
        EventBus.builder()
                .throwSubscriberException(false)
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();
    }

    private void initHttpClient() {
    	// Turns off the xUtils response cache for GET requests.
    	HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.GET, false);
    }

    /**
     * Makes sure the base storage path is a directory. A plain file at that path is deleted; if
     * deletion fails, savePackageNamePath is called and the path is read again. A missing
     * directory is then created, and if mkdirs fails the same fallback runs before one more mkdirs
     * whose result is not checked.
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
        // Registering only after the bus is installed lets onEvent(DetailHolder) receive posts on
        // that bus.
        EventBus.getDefault().register(this);
        // This runs before instance is assigned, so any getInstance call reached from restoreUser
        // returns null.
        AccountManager.getInstance().restoreUser(this);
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
