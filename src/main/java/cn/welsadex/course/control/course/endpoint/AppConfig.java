/*
 * Holds the server host behind every API URL, as static http and https roots shared by all
 * callers. The singleton restores the saved host from the "RootUrls" preferences when first
 * created, and setRootUrl switches to a new host and saves it. In both paths only a string exactly
 * matching a knownHosts entry is applied.
 */
package cn.welsadex.course.control.course.endpoint;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.utils.LogUtil;
import cn.welsadex.course.utils.Logger;

/**
 * getHttpRoot and getHttpsRoot return the host chosen with setRootUrl, which is saved and chosen
 * again on the next start, or else a fixed host.
 */
public class AppConfig {

    /**
     * volatile, so the double-checked lock in getInstance never hands out an instance before
     * restoreRootUrl has run on it.
     */
    private static volatile AppConfig instance;
    
    private static String httpRoot;
    
    private static String httpsRoot;
    
    public static final String[] knownHosts = {"course.coursesite.example","203.0.113.10","203.0.113.20"};

    
    public static AppConfig getInstance() {
        if (null == instance){
            synchronized (AppConfig.class) {
                if (null == instance){
                    AppConfig config = new AppConfig();
                    config.restoreRootUrl(MainApplication.getInstance());
                    instance = config;
                }
            }
        }
        return instance;
    }
    
    private void applyRootUrl(Context context,String url){
        httpRoot="http://"+url;
        httpsRoot="https://"+url;
    }
    
    

    /**
     * Matching is exact string equality, so a value with a scheme, port or trailing slash is
     * rejected; the context is only checked for null.
     */
    private boolean isValidHost(Context context,String url){
        if (url==null || context == null){
            return false;
        }
        
        
        for (String host:knownHosts){
            if (host.equals(url)){
                return true;
            }
        }

        return false;
    }

    private void saveRootUrl(Context context,String url){
        if (context == null){
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("RootUrls", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("URl", url);
        editor.apply();
    }
    
    private void restoreRootUrl(Context context){
        if (context == null){
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("RootUrls", Context.MODE_PRIVATE);
        String url = pref.getString("URl", null);
        // A missing or unknown host leaves the fixed host in place.
        if (isValidHost(context,url)){
            applyRootUrl(context,url);
        }
    }

    public void setRootUrl(Context context,String url){
        // An invalid host keeps the current roots, logs a warning and turns on debug logging.
        if (isValidHost(context,url) == false){
            Logger.warn("RootUrls"," url is not valid when setRootUrl");
            LogUtil.setDebugMode(true);
            return;
        }
        // Applied before saving, so the new root is used at once while apply() writes the
        // preference in the background.
        applyRootUrl(context,url);
        saveRootUrl(context,url);
    }
    
    public String getRootHost(){
        String host="";
        if (httpRoot == null){
            Logger.error("RootUrls","current selected url is null");
        }
        else{
            host=httpRoot.replaceFirst("http://","");
        }

        return host;
    }
    
    public String getHttpRoot(){
        return httpRoot != null ? httpRoot : "http://course.coursesite.example";
    }
    public String getHttpsRoot(){
        return httpsRoot != null ? httpsRoot : "https://course.coursesite.example";
    }

    
 }
