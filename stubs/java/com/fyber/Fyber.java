// Stand-in for the Fyber SDK's Fyber: start(...) records the app id, user id and security token
// and marks the SDK started; getConfigs() gives that state and the executor that requests run on
// (it posts to the main looper, so a request's work is asynchronous and leaves no thread behind).
package com.fyber;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public final class Fyber {
    private static final Configs CONFIGS = new Configs();

    private final String appId;
    private String userId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId cannot be empty");
        }
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
        CONFIGS.appId = appId;
        CONFIGS.userId = userId;
        CONFIGS.securityToken = securityToken;
        CONFIGS.started = true;
    }

    public static Configs getConfigs() {
        return CONFIGS;
    }

    public static final class Configs {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Executor executor = main::post;
        private boolean started;
        private String appId;
        private String userId;
        private String securityToken;

        private Configs() {
        }

        public boolean isStarted() {
            return started;
        }

        public Executor getExecutor() {
            return executor;
        }

        public String getAppId() {
            return appId;
        }

        public String getUserId() {
            return userId;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
