/*
 * Keeps two sensitive-word lists current and answers checks against them. About three seconds
 * after construction it fetches a JSON config naming the high-level and finance list URLs, or
 * first waits for connectivity. Each URL from the config is saved in preferences; when the config
 * fails or is empty, the saved or default URLs are used. The high-level list arrives as Base64
 * text and is loaded line by line into the AhoCorasickUtils dictionary behind
 * containHighSensitiveWord and shieldWord. The finance list arrives as XML and is parsed into
 * FinanceSensitiveWord rules held in financeWords for containFinanceSensitiveWord; both bodies are
 * processed on TaskScheduler.
 */
package com.garvato.core.sensitivewords;

import android.util.Base64;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.http.StringQueryRequest;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.util.AhoCorasickUtils;
import com.yy.mobile.util.asynctask.TaskScheduler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UrlConfig;
import com.garvato.core.CoreManager3;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 敏感词core
 */
public class SensitiveWordsCoreImpl extends AbstractBaseCore implements ISensitiveWordsCore, IConnectivityClient
{
    private static final String TAG = "SensitiveWordsCoreImpl";
    /**
     * Delay before the first fetch, counted from construction; the scheduled task, not the
     * constructor, decides between fetching now and waiting for the network.
     */
    private static final long INIT_DELAY_MS = 3000;
    /**
     * Preference keys holding the latest list URLs taken from the server config;
     * loadCachedWordLists and the error retries read them back, falling back to the defaults below
     * when nothing is stored.
     */
    private static final String HIGH_KWORD_URL_KEY = "PREF_HIGH_KWORD_LIST_URL";
    private static final String FINANCE_KWORD_URL_KEY = "PREF_FINANCE_KWORD_LIST_URL";
    private static final String DEFAULT_HIGH_KWORD_URL = "http://kwords.example/HighKWordlist.txt";
    private static final String DEFAULT_NORMAL_KWORD_URL = "http://kwords.example/NormalKWordlist.txt";
    private static final String DEFAULT_FINANCE_KWORD_URL = "http://kwords.example/financekwordlist";

    /**
     * Finance rules test these with find(), so a match may sit anywhere in the text:
     * NUMERIC_PATTERN finds "88" inside "call 88 now".
     */
    private Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]+");
    private Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+.[a-zA-Z0-9_-]");
    /**
     * A 1, then one or more digits from 3 to 8, then nine digits: "13812345678" matches as 1, 3,
     * then 812345678.
     */
    private Pattern PHONE_PATTERN = Pattern.compile("[1][3-8]+\\d{9}");

    /**
     * Defers the first fetch by INIT_DELAY_MS on TaskScheduler; if no network is available then,
     * this object registers as a connectivity client so onConnectivityChange can start the fetch
     * later.
     */
    public SensitiveWordsCoreImpl()
    {
        TaskScheduler.getInstance().schedule(new Runnable()
        {
            @Override
            public void run()
            {
                if (NetworkUtils2.isNetworkAvailable(getContext()))
                {
                    querySensitiveWords();
                }
                else
                {
                    Logger.info(TAG, "no network available, listen net state change, query after network ok");
                    // Registration is undone in onConnectivityChange once a usable state arrives.
                    CoreManager3.addClient(SensitiveWordsCoreImpl.this);
                }
            }
        }, INIT_DELAY_MS);
    }

    /**
     * Any state other than NetworkUnavailable counts as online: the listener is removed first so
     * later changes do not start further fetches, then the config is queried.
     */
    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState state)
    {
        if (state != IConnectivityCore.ConnectivityState.NetworkUnavailable)
        {
            Logger.info(TAG, "network is " + state.name() + ", remove listener and query");
            CoreManager3.removeClient(this);
            querySensitiveWords();
        }
    }

    /**
     * 到服务器下载最新的敏感词列表
     */
    private void querySensitiveWords()
    {
        Logger.info(TAG, "querySensitiveWords");

        // Fetches the config with no parameters; success goes to parseSensitiveWords and an error
        // falls back to the saved or default URLs, so both lists are requested on every outcome.
        RequestManager.getInstance().submitStringQueryRequest(UrlConfig.sensitiveWordsUrl, null, new SuccessListener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Logger.info(TAG, "querySensitiveWords onResponse length:" + StringUtils.safeLength(response));

                parseSensitiveWords(response);
            }
        }, new ErrorListener()
        {
            @Override
            public void onErrorResponse(RequestError error)
            {
                Logger.warn(TAG, "querySensitiveWords onErrorResponse " + error);

                loadCachedWordLists();
            }
        });
    }

    /**
     * Reads the two list URLs from the config JSON. optString returns an empty string for a
     * missing key, so a missing or empty URL falls back to the saved preference or default. A
     * non-empty URL is saved before use, so later fallbacks reuse it. Example: {"highKWord":"u1"}
     * stores and fetches u1, while the finance list uses its saved or default URL.
     */
    private void parseSensitiveWords(String result)
    {
        Logger.info(TAG, "parseSensitiveWord");

        // A null or empty config has no URLs to read, so the saved ones are used.
        if (result == null || result.length() == 0)
        {
            loadCachedWordLists();
            return;
        }

        try
        {
            JSONObject object = new JSONObject(result);
            String highWordListUrl = object.optString("highKWord");
            String financeWordListUrl = object.optString("financeKWord");
            if (StringUtils.isEmpty(highWordListUrl))
            {
                highWordListUrl = CommonPref.getInstance().getString(HIGH_KWORD_URL_KEY, DEFAULT_HIGH_KWORD_URL);
            }
            else
            {
                CommonPref.getInstance().putString(HIGH_KWORD_URL_KEY, highWordListUrl);
            }

            if (StringUtils.isEmpty(financeWordListUrl))
            {
                financeWordListUrl = CommonPref.getInstance().getString(FINANCE_KWORD_URL_KEY, DEFAULT_FINANCE_KWORD_URL);
            }
            else
            {
                CommonPref.getInstance().putString(FINANCE_KWORD_URL_KEY, financeWordListUrl);
            }

            queryHighSensitiveWords(highWordListUrl);
            queryFinanceSensitiveWords(financeWordListUrl);
        }
        catch (Throwable throwable)
        {
            // Malformed JSON, or any failure while starting the downloads, lands here and restarts
            // both downloads from the saved or default URLs.
            Logger.warn(TAG, "parseSensitiveWord error!" + throwable);
            loadCachedWordLists();
        }
    }

    /**
     * Requests both lists from the URLs last saved by parseSensitiveWords, or from the built-in
     * defaults when none were ever saved.
     */
    private void loadCachedWordLists()
    {
        Logger.info(TAG, "onGetSensitiveWordFailed");

        queryHighSensitiveWords(CommonPref.getInstance().getString(HIGH_KWORD_URL_KEY, DEFAULT_HIGH_KWORD_URL));
        queryFinanceSensitiveWords(CommonPref.getInstance().getString(FINANCE_KWORD_URL_KEY, DEFAULT_FINANCE_KWORD_URL));
    }

    /**
     * 是否含有高级别敏感词
     */
    @Override
    public boolean containHighSensitiveWord(String keywords)
    {
        // Null or empty input returns false without consulting the AhoCorasickUtils dictionary
        // that queryHighSensitiveWords fills.
        if (StringUtils.isEmpty(keywords))
        {
            return false;
        }

        return AhoCorasickUtils.javaContainsSensitiveWord(keywords);
    }

    @Override
    public String shieldWord(String sentence)
    {
        // Null or empty input yields an empty string; anything else is passed to
        // AhoCorasickUtils.javaShieldWord and its result returned unchanged.
        if (StringUtils.isEmpty(sentence))
        {
            return "";
        }

        return AhoCorasickUtils.javaShieldWord(sentence);
    }

    /**
     * Scans the finance rules in order and returns true on the first one that fires; rules that
     * are neither combination nor match type are skipped. A combination rule fires only if every
     * pattern it requires is found and every keyword is a substring, or, with no keywords, if it
     * requires at least one pattern. A match rule fires if any required pattern or any keyword
     * appears. Example: a combination rule with numeric and keyword "wechat" fires for "wechat
     * 123" but not for "wechat me".
     */
    @Override
    public synchronized boolean containFinanceSensitiveWord(String keywords)
    {
        if (!StringUtils.isEmpty(keywords))
        {
            // Iterates a copy-on-write snapshot, so a reload on the scheduler thread cannot
            // disturb the loop; the result reflects the list as it stood when iteration began.
            for (FinanceSensitiveWord word : financeWords)
            {
                if (word.isCombinationType)
                {
                    // A missing required pattern rejects only this rule and moves on to the next
                    // one rather than ending the check.
                    if (word.containNumeric && !NUMERIC_PATTERN.matcher(keywords).find())
                    {
                        continue;
                    }

                    if (word.containEmail && !EMAIL_PATTERN.matcher(keywords).find())
                    {
                        continue;
                    }

                    if (word.containPhoneNumber && !PHONE_PATTERN.matcher(keywords).find())
                    {
                        continue;
                    }

                    // All keywords must be present; one missing keyword rejects the rule.
                    if (word.keywords.size() > 0)
                    {
                        boolean isContain = true;
                        for (String keyword : word.keywords)
                        {
                            if (!keywords.contains(keyword))
                            {
                                isContain = false;
                                break;
                            }
                        }

                        if (isContain)
                        {
                            return true;
                        }
                    }
                    else if (word.containNumeric || word.containEmail || word.containPhoneNumber)
                    {
                        // A combination rule with no keywords and no pattern flags never fires;
                        // with flags, all required patterns were already found above.
                        return true;
                    }
                }
                else if (word.isMatchType)
                {
                    // Match rules are any-of: the first required pattern found, or the first
                    // keyword contained, is enough.
                    if (word.containNumeric && NUMERIC_PATTERN.matcher(keywords).find())
                    {
                        return true;
                    }
                    if (word.containEmail && EMAIL_PATTERN.matcher(keywords).find())
                    {
                        return true;
                    }
                    if (word.containPhoneNumber && PHONE_PATTERN.matcher(keywords).find())
                    {
                        return true;
                    }

                    for (String keyword : word.keywords)
                    {
                        if (keywords.contains(keyword))
                        {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * One finance rule parsed from a keyword element: the type flags come from its type attribute,
     * and the contain flags and keywords come from its child elements.
     */
    public class FinanceSensitiveWord
    {
        /**
         * The parser sets at most one of the two type flags; with neither set,
         * containFinanceSensitiveWord ignores the rule.
         */
        boolean isCombinationType;
        boolean isMatchType;
        boolean containNumeric;
        boolean containEmail;
        boolean containPhoneNumber;

        /**
         * Texts of the text child elements; never null, since the constructor creates the list.
         */
        List<String> keywords;

        /**
         * Starts with no type, no patterns and an empty keyword list, which is what a keyword
         * element without recognized children leaves behind.
         */
        public FinanceSensitiveWord()
        {
            isCombinationType = false;
            isMatchType = false;
            containNumeric = false;
            containEmail = false;
            containPhoneNumber = false;
            keywords = new ArrayList<String>();
        }

        @Override
        public String toString()
        {
            return "FinanceSensitiveWord{" +
                    "isCombinationType=" + isCombinationType +
                    ", isMatchType=" + isMatchType +
                    ", containNumeric=" + containNumeric +
                    ", containEmail=" + containEmail +
                    ", containPhoneNumber=" + containPhoneNumber +
                    ", keywords=" + keywords +
                    '}';
        }
    }

    /**
     * Written by the finance loader on the TaskScheduler thread and read by
     * containFinanceSensitiveWord; the copy-on-write list lets both run without further locking.
     */
    private List<FinanceSensitiveWord> financeWords = new CopyOnWriteArrayList<FinanceSensitiveWord>();

    /**
     * Downloads the high-level list without storing it in the request cache, using the default
     * retry policy. A non-empty body is handled on TaskScheduler: it is Base64-decoded and turned
     * into text with the charset named "unicode", then the dictionary is destroyed and rebuilt one
     * line at a time. On error the saved URL is tried once more, but only when it differs from the
     * failed one, so a failing saved URL does not loop.
     */
    private void queryHighSensitiveWords(final String url)
    {
        Logger.info(TAG, "queryHighSensitiveWords url:" + url);

        final StringQueryRequest<String> request = new StringQueryRequest<String>(RequestManager.getInstance().getCache(), url, new SuccessListener<String>()
        {
            @Override
            public void onResponse(final String response)
            {
                Logger.debug(TAG, "queryHighSensitiveWords, onResponse.length:" + StringUtils.safeLength(response));

                // An empty body leaves the current dictionary as it is.
                if (response != null && response.length() != 0)
                {
                    TaskScheduler.getInstance().schedule(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                byte[] decode = Base64.decode(response, Base64.DEFAULT);
                                String data;
                                data = new String(decode, "unicode");

                                Logger.debug(TAG, "queryHighSensitiveWords, data.length:" + data.length());

                                // Debug builds also write the decoded list to HighKWordlist.txt
                                // under the app root directory.
                                if (AppConfig.getInstance().isDebuggable() == true)
                                {
                                    String kwordlistPath = AppConfig.getInstance().getRootDir().getAbsolutePath() + "/HighKWordlist.txt";
                                    FileUtils.writeStringToFile(data, kwordlistPath);

                                    Logger.debug(TAG, "queryHighSensitiveWords, save file:" + kwordlistPath);
                                }

                                // The old dictionary is dropped before adding, so the new list
                                // replaces it rather than merging with it.
                                AhoCorasickUtils.javaDestroyDict();
                                // Lines are split on CRLF, and String.split drops trailing empty
                                // strings, so a final CRLF adds no empty word. The second argument
                                // is true only for the last word: for "a\r\nb\r\nc" the calls are
                                // (a,false), (b,false), (c,true).
                                String[] words = data.split("\r\n");
                                for (int i = 0; i < words.length; i++)
                                {
                                    AhoCorasickUtils.javaAddWord(words[i], i == words.length - 1);
                                }

                                Logger.debug(TAG, "queryHighSensitiveWords, words.length:" + words.length);
                            }
                            catch (Throwable throwable)
                            {
                                Logger.error(TAG, "queryHighSensitiveWords onResponse error! ", throwable);
                            }
                        }
                    }, 0);
                }
            }
        }, new ErrorListener()
        {
            @Override
            public void onErrorResponse(RequestError error)
            {
                Logger.warn(TAG, "queryHighSensitiveWords, onErrorResponse:" + error);

                String cachedUrl = CommonPref.getInstance().getString(HIGH_KWORD_URL_KEY, DEFAULT_HIGH_KWORD_URL);
                if (url.equals(cachedUrl) == false)
                {
                    queryHighSensitiveWords(cachedUrl);
                }
            }
        });

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy());
        RequestManager.getInstance().submitRequest(request);
    }

    /**
     * Downloads the finance XML list with the default retry policy and, for a non-empty body,
     * parses it on TaskScheduler into FinanceSensitiveWord rules that replace financeWords. Error
     * handling matches queryHighSensitiveWords: one retry with the saved URL, only when it differs
     * from the failed one.
     */
    private void queryFinanceSensitiveWords(final String url)
    {
        Logger.info(TAG, "queryFinanceSensitiveWords url:" + url);

        final StringQueryRequest<String> request = new StringQueryRequest<String>(RequestManager.getInstance().getCache(), url, new SuccessListener<String>()
        {
            @Override
            public void onResponse(final String response)
            {
                Logger.debug(TAG, "queryFinanceSensitiveWords, onResponse.length:" + StringUtils.lengthOf(response));

                if (!StringUtils.isEmpty(response))
                {
                    TaskScheduler.getInstance().schedule(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // In debug builds the raw XML is written to financeKWordList.txt
                                // under the app root directory.
                                if (AppConfig.getInstance().isDebuggable() == true)
                                {
                                    String kwordlistPath = AppConfig.getInstance().getRootDir().getAbsolutePath() + "/financeKWordList.txt";
                                    FileUtils.writeStringToFile(response, kwordlistPath);

                                    Logger.debug(TAG, "queryHighSensitiveWords, save file:" + kwordlistPath);
                                }

                                // External general and parameter entities are turned off and
                                // entity references are not expanded; if the parser does not
                                // support these features, parsing goes ahead with its defaults.
                                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                                // 禁止解析外部实体
                                try
                                {
                                    dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                    dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                }
                                catch (ParserConfigurationException ignored)
                                {
                                    // 解析器不支持这些特性时按默认方式解析
                                }
                                dbFactory.setExpandEntityReferences(false);
                                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                                // getBytes uses the platform default charset. A parse failure
                                // throws before financeWords is cleared, so the previous rules
                                // stay in force.
                                org.w3c.dom.Document doc = dBuilder.parse(new ByteArrayInputStream(response.getBytes()));

                                org.w3c.dom.Element root = doc.getDocumentElement();
                                // getElementsByTagName returns every keyword element below the
                                // root, at any depth, in document order.
                                NodeList keywordList = root.getElementsByTagName("keyword");
                                if (keywordList != null)
                                {
                                    // Clearing happens only after a successful parse. A keyword
                                    // element without a type attribute makes getNamedItem return
                                    // null and throws inside the loop, leaving just the rules
                                    // added before it.
                                    financeWords.clear();

                                    for (int i = 0; i < keywordList.getLength(); i++)
                                    {
                                        NodeList list = keywordList.item(i).getChildNodes();
                                        FinanceSensitiveWord word = new FinanceSensitiveWord();
                                        // Type "combination" or "match" sets the matching flag;
                                        // any other value leaves both unset.
                                        if (keywordList.item(i).getAttributes().getNamedItem("type").getNodeValue().equals("combination") == true)
                                        {
                                            word.isCombinationType = true;
                                        }
                                        else if (keywordList.item(i).getAttributes().getNamedItem("type").getNodeValue().equals("match") == true)
                                        {
                                            word.isMatchType = true;
                                        }

                                        // Children are matched by node name. Whitespace text nodes
                                        // are named "#text" and other names are ignored, so only
                                        // text, numeric, email and mobile_phone_number children
                                        // change the rule.
                                        for (int j = 0; j < list.getLength(); j++)
                                        {
                                            Node item = list.item(j);
                                            if (item.getNodeName().equals("text") == true)
                                            {
                                                // getTextContent takes the element's full text,
                                                // which containFinanceSensitiveWord then looks for
                                                // as a plain substring.
                                                word.keywords.add(item.getTextContent());
                                            }
                                            else if (item.getNodeName().equals("numeric") == true)
                                            {
                                                word.containNumeric = true;
                                            }
                                            else if (item.getNodeName().equals("email") == true)
                                            {
                                                word.containEmail = true;
                                            }
                                            else if (item.getNodeName().equals("mobile_phone_number") == true)
                                            {
                                                word.containPhoneNumber = true;
                                            }
                                        }

                                        financeWords.add(word);
                                    }

                                    Logger.debug(TAG, "queryFinanceSensitiveWords, words.length:" + financeWords.size());
                                }
                            }
                            catch (Throwable throwable)
                            {
                                Logger.error(TAG, "queryFinanceSensitiveWords, onResponse error! ", throwable);
                            }
                        }
                    }, 0);
                }
            }
        }, new ErrorListener()
        {
            @Override
            public void onErrorResponse(RequestError error)
            {
                Logger.warn(TAG, "queryFinanceSensitiveWords, onErrorResponse:" + error);

                String cachedUrl = CommonPref.getInstance().getString(FINANCE_KWORD_URL_KEY, DEFAULT_FINANCE_KWORD_URL);
                if (url.equals(cachedUrl) == false)
                {
                    queryFinanceSensitiveWords(cachedUrl);
                }
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy());

        RequestManager.getInstance().submitRequest(request);
    }
}
