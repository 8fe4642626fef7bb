package com.yy.mobile.statistic;

import com.yy.mobile.http.HttpClientFactory;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The statistics components of the app, one instance per class: register makes it, get and
 * getStatistic give it (made on first use if not registered).
 */
public class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Class<?>... classes) {
        for (Class<?> clazz : classes) {
            get(clazz);
        }
    }

    /** A source of a periodic report: the fields to send now, null or empty when there are none. */
    public interface TimedReport {
        Map<String, String> takeReport();
    }

    private volatile UserIdProvider userIdProvider;
    private ScheduledExecutorService timer;

    public void setUserIdProvider(UserIdProvider provider) {
        userIdProvider = provider;
    }

    /**
     * Every intervalMs (first after one interval) takes the report and, when it holds fields,
     * posts them as a form to url, with the current user id as "uid".
     */
    public synchronized void registerTimed(long intervalMs, final String url, final TimedReport report) {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "StatisticTimer");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendReport(url, report);
            }
        }, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
    }

    void sendReport(String url, TimedReport report) {
        try {
            Map<String, String> fields = report.takeReport();
            if (fields == null || fields.isEmpty()) {
                return;
            }
            FormBody.Builder body = new FormBody.Builder();
            UserIdProvider provider = userIdProvider;
            body.add("uid", String.valueOf(provider != null ? provider.getUserId() : 0));
            for (Map.Entry<String, String> e : fields.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Response response = HttpClientFactory.getOkHttpClient()
                    .newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
            response.close();
        } catch (Exception e) {
            LogFacade.error("ComponentRegistry", "timed report to " + url + " failed: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> clazz) {
        Object c = components.get(clazz);
        if (c == null) {
            try {
                c = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + clazz, e);
            }
            components.put(clazz, c);
        }
        return (T) c;
    }

    public <T> T getStatistic(Class<T> clazz) {
        return get(clazz);
    }
}
