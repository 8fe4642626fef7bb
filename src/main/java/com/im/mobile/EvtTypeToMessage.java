/*
 * Translates a pair of module type and event type into a message id through a two-level map,
 * modType to evtType to message. The single shared instance builds the whole table once in init,
 * and getMessage answers lookups against it. Module 0 uses the same event codes as the login event
 * handler; module 100 covers a separate code range.
 */
package com.im.mobile;

import com.dalremex.utils.IMLogHelper;

import java.util.HashMap;
import java.util.Map;

public class EvtTypeToMessage {

    /**
     * mTypeToMessageMap is initialized by its field initializer before this constructor body runs,
     * even though it is declared at the bottom, so init() sees a non-null map.
     */
    private EvtTypeToMessage() {
        init();
    }

    public static EvtTypeToMessage instance() {
        if(mInstance == null) {
            mInstance = new EvtTypeToMessage();
        }
        return  mInstance;
    }

    private void init() {
        // login module events
        add(0, 1,   30001);
        // Example: getMessage(0, 2) returns 30004.
        add(0, 2,   30004);
        add(0, 8,   30002);
        add(0, 100, 30003);
        add(0, 6,   30005);
        add(0, 9,   30010);
        add(0, 10,  30011);
        add(0, 11,  30012);
        add(0, 12,  30013);
        add(0, 13,  30014);
        add(0, 101, 30015);
        add(0, 102, 30016);
        add(0, 103, 30017);


        // A second module (100) has its own event-type namespace, so evtType 1 here (42002) does
        // not clash with evtType 1 of module 0 (30001).
        add(100, 0,   42001);
        add(100, 1,   42002);
        add(100, 2,   42003);
        add(100, 3,   42004);
        add(100, 4,   42005);
        add(100, 5,   42006);
        add(100, 6,   42007);
        add(100, 7,   42008);
        add(100, 8,   42052);
        add(100, 9,   42009);
        add(100, 200, 42050);
        add(100, 201, 42051);
        add(100, 400, 42080);
        add(100, 401, 42081);
        add(100, 402, 42082);
        add(100, 300, 43001);
        add(100, 301, 43002);
        add(100, 302, 43003);
        add(100, 303, 43004);
        add(100, 304, 43005);
        add(100, 305, 43006);
        add(100, 306, 43007);
        add(100, 307, 43008);
        add(100, 308, 43009);
        add(100, 309, 43010);
        add(100, 310, 43011);
        add(100, 311, 43012);
        add(100, 312, 43013);
        add(100, 313, 43014);
        add(100, 501, 44001);
        add(100, 502, 44002);
        add(100, 503, 44003);
        add(100, 504, 44004);
        add(100, 505, 44005);
        add(100, 506, 44006);
        add(100, 507, 44007);
        add(100, 508, 44008);
        add(100, 509, 44009);
        add(100, 551, 44052);
        add(100, 550, 44051);
        add(100, 552, 44053);
        add(100, 553, 44054);
        add(100, 554, 44055);
        add(100, 555, 44056);
        add(100, 556, 44057);

    }

    /**
     * The first registration of a pair wins; re-adding the same modType and evtType logs an error
     * and keeps the earlier message.
     */
    private void add(int  modType, int evtType, int message){
        if(mTypeToMessageMap != null){
            Map<Integer, Integer>  evtTypeToMessageMap = mTypeToMessageMap.get(modType);
            if(evtTypeToMessageMap == null){
                evtTypeToMessageMap = new HashMap<>();
                evtTypeToMessageMap.put(evtType, message);
                mTypeToMessageMap.put(modType, evtTypeToMessageMap);
            }else{
                Integer msg = evtTypeToMessageMap.get(evtType);
                if(msg == null){
                    evtTypeToMessageMap.put(evtType, message);
                }else{
                    // Duplicates are only logged, so a duplicate entry in init silently keeps the
                    // earlier message id.
                    IMLogHelper.error("invalid modType=%d, evtType=%d, message=%d", modType, evtType, message);
                }
            }
        }
    }

    /**
     * Returns -1 when either the module or the event type is unknown; for example, getMessage(0,
     * 3) gives -1 because login type 3 is never registered.
     */
    public int getMessage(int modType, int evtType){

        if(mTypeToMessageMap != null) {
            Map<Integer, Integer> evtTypeToMessageMap = mTypeToMessageMap.get(modType);
            if(evtTypeToMessageMap != null) {
                Integer msg = evtTypeToMessageMap.get(evtType);
                if(msg != null) {
                    return msg;
                }
            }
        }
        return -1;
    }

    /**
     * Logs every mapping in HashMap iteration order, which is not sorted by key.
     */
    public void show(){
        for(Map.Entry<Integer, Map<Integer, Integer>> val : mTypeToMessageMap.entrySet()) {
            for (Map.Entry<Integer, Integer> val1 : (val.getValue()).entrySet()) {
                IMLogHelper.info("modType=%d, evtType=%d, message=%d", val.getKey(), val1.getKey(), val1.getValue());
            }
        }
    }

    private Map<Integer, Map<Integer, Integer>> mTypeToMessageMap = new HashMap<Integer, Map<Integer, Integer>>();
    /**
     * Public and assigned lazily by instance() without synchronization.
     */
    public static EvtTypeToMessage mInstance = null;
}
