/*
 * Keeps one random UUID as the device GUID in two encrypted stores: a file on external storage
 * handled through FileRequestManager, and a Base64 string in GuidPref. init starts a file read; on
 * success the file value fills an empty preference, and on failure the preference value is copied
 * to the file or, when both are empty, a new UUID is generated and written to both. getGuid
 * returns the cached mGuid, otherwise decodes the preference, so it can return "" until a value is
 * stored. mGuid is written from the request callbacks and from getGuid without locking.
 */
package com.yy.mobile.guid;

import android.content.Context;
import android.util.Base64;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileDataParser;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.file.FileRequestErrorListener;
import com.yy.mobile.file.FileRequestSuccessListener;
import com.yy.mobile.file.data.SimpleDataRequestParams;
import com.yy.mobile.file.data.DataRequestParams;
import com.yy.mobile.file.data.DataFileGetRequest;
import com.yy.mobile.file.data.BytesDataPutRequest;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.LogFacade;

import java.util.UUID;

public class GuidProvider implements GuidSource {
    //sdcard保存key
    public static final String UUID_KEY = "uuid"; //sdcard
    //sdcard保存路径
    public static final String FILE_PATH = "Android/data/.dat"; //sdcard

    //sdcard save guid
    private String mSDCardValue;

    //总的guid
    protected String mGuid = "";

    /**
     * The same cipher protects both stores, so the file and the preference value decrypt with one
     * key.
     */
    protected Crypto mCrypto = new AesCrypto();

    @Override
    public void init() {
        LogFacade.info(GuidLogConstants.TAG, "init");
        //通过sdCard获取
        queryUuidFromSdCard();

    }

    @Override
    public String getGuid() {
        try {
            // Only an empty cache triggers a preference lookup; a failed lookup leaves "" so the
            // next call tries again.
            if (mGuid.length() < 1) {
                //Sdcard 未索取到,获取prefer
                mGuid = queryUuidFromPref();
            }
        } catch (Throwable e) {
            LogFacade.exception(GuidLogConstants.TAG, "getGuid error:", e);
            // Any throwable, including runtime errors from decoding, resets the cache to empty
            // instead of propagating.
            mGuid = "";
        }

        return mGuid;
    }

    protected String generateUuid() {
        // randomUUID().toString() gives 32 hex digits and 4 hyphens, 36 characters in all, which
        // passes isValidUuid.
        String code = UUID.randomUUID().toString();
        LogFacade.debug(GuidLogConstants.TAG, "Generate UUID =%s", code);
        return code;
    }

    protected void saveUuid(String uuid) {
        saveUuidToSdCard(uuid);
        saveUuidToPref(uuid);
    }

    protected void saveUuidToPref(String uuid) {
        LogFacade.debug(GuidLogConstants.TAG, "Save UUID to pref=%s", uuid);
        // getBytes uses the default charset, matching new String(...) when the value is read back.
        byte[] uuidData = uuid.getBytes();
        byte[] encryptuuidData = mCrypto.encrypt(uuidData);
        // If encryption returns null, the plain uuid is stored unchanged.
        if (encryptuuidData != null) {
            uuid = Base64Utils.encodeToString(encryptuuidData, Base64.NO_WRAP);
        }
        LogFacade.debug(GuidLogConstants.TAG, "Save UUID to pref after encode=%s", uuid);
        GuidPref.getInstance().saveUuid(uuid);
    }

    protected String queryUuidFromPref() {
        String tmpGuid = GuidPref.getInstance().getUuid();
        LogFacade.debug(GuidLogConstants.TAG, "Query UUID from pref=%s", tmpGuid);
        // An empty stored value skips decoding and is returned as "". Otherwise Base64 decoding,
        // decryption and the format check must all succeed; a null decrypt result, a bad format or
        // any exception from decoding each yields "".
        if (tmpGuid != null && tmpGuid.length() > 0) {
            try {
                byte[] temp = Base64Utils.decode(tmpGuid, Base64.NO_WRAP);
                byte[] decryptData = mCrypto.decrypt(temp);
                if (decryptData != null) {
                    tmpGuid = new String(decryptData);
                    if (!isValidUuid(tmpGuid)) {
                        LogFacade.warn(GuidLogConstants.TAG, "Query from pref error[invalid]");
                        tmpGuid = "";
                    }
                } else {
                    LogFacade.warn(GuidLogConstants.TAG, "Query from pref error[null]");
                    tmpGuid = "";
                }
            } catch (Exception e) {
                LogFacade.warn(GuidLogConstants.TAG, "Query from pref error[64]");
                tmpGuid = "";
            }
        }
        LogFacade.debug(GuidLogConstants.TAG, "Query UUID from pref after=%s", tmpGuid);

        return tmpGuid;
    }

    protected boolean isValidUuid(String tmpGuid) {
        // Checks only length and character set, not hyphen positions: any 36-character run of
        // letters, digits and hyphens matches, while 32 hex digits without hyphens do not.
        return tmpGuid.matches("[A-Za-z0-9\\-]{36}");
    }

    /**
     * 取出sdcard中缓存的guid
     */
    protected void queryUuidFromSdCard() {
        // Reads the same path and key that saveUuidToSdCard writes; SdCardReadRequest decrypts the
        // file bytes in onResponse.
        SimpleDataRequestParams params = new SimpleDataRequestParams(FILE_PATH, UUID_KEY);
        FileRequest request = new SdCardReadRequest(AppConfig.getInstance().getContext(), params);
        request.setSuccessListener(new FileRequestSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] response) {
                // Only the preference is updated on this path; mGuid is left unset, so getGuid
                // later reads the value from preferences.
                mSDCardValue = new String(response);
                LogFacade.debug(GuidLogConstants.TAG, "QueryUUIDFromSDCard = %s", mSDCardValue);
                //Sdcard 索取到guid
                String pref = queryUuidFromPref();
                if (pref == null || pref.length() < 1) {
                    //先查找Pref中是否有guid，没有则缓存一份，并使用sdCardGuid
                    saveUuidToPref(mSDCardValue);
                }
            }
        });
        request.setErrorListener(new FileRequestErrorListener() {

            @Override
            public void onError(FileRequestException exception) {
                LogFacade.exception(GuidLogConstants.TAG, "Guid request error:", exception);
                //Sdcard 未索取到,获取prefer
                String pref = queryUuidFromPref();
                if (pref == null || pref.length() < 1) {
                    //当sdCard和Prefer中guid都为空时，生成一个guid，并同时缓存到两份存储
                    mGuid = generateUuid();
                    saveUuid(mGuid);
                } else {
                    // An existing preference value becomes the GUID and is copied back to the file
                    // so both stores agree.
                    mGuid = pref;
                    saveUuidToSdCard(mGuid);
                }
            }
        });
        FileRequestManager.getInstance().addRequest(request);
    }

    /**
     * 缓存guid到sdCard
     */
    protected void saveUuidToSdCard(final String uuid) {
        LogFacade.verbose(GuidLogConstants.TAG, "saveUUIDToSDCard %s", uuid);
        SimpleDataRequestParams params = new SimpleDataRequestParams(FILE_PATH, UUID_KEY);
        // Plain UUID bytes are passed in; SdCardWriteRequest encrypts them in execute before
        // writing.
        FileRequest request = new SdCardWriteRequest(AppConfig.getInstance().getContext(), params, uuid.getBytes());
        FileRequestManager.getInstance().addRequest(request);
    }

    /**
     * Decrypts the raw file bytes before parsing them into result; a null decryption throws so no
     * result is set, and a null response leaves result untouched.
     */
    class SdCardReadRequest extends DataFileGetRequest {
        public SdCardReadRequest(Context context, final DataRequestParams params) {
            super(context, params);
        }

        @Override
        public void onResponse(FileResponse response) {
            if (response != null) {
                byte[] decryptData = mCrypto.decrypt(response.getData());
                if (decryptData == null) {
                    throw new RuntimeException("Crypto decode error");
                }
                this.result = FileDataParser.parse(decryptData);
            }
        }
    }

    class SdCardWriteRequest extends BytesDataPutRequest {

        public SdCardWriteRequest(Context context, DataRequestParams params, byte[] bytes) {
            super(context, params, bytes);
        }

        @Override
        public FileResponse execute() throws FileRequestException {
            // Replaces data with its encrypted form before the superclass writes it; a null
            // encryption result throws before anything is written.
            data = mCrypto.encrypt(data);
            if (data == null) {
                throw new RuntimeException("Crypto decode error");
            }
            return super.execute();
        }
    }

}
