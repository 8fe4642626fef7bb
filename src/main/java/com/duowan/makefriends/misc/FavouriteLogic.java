/*
 * Keeps the signed-in user's favourite channels and favourite rooms in two in-memory lists,
 * mirrored as JSON into a per-user SharedPreferences file and refreshed through the native
 * small-room plugin. A user-id change (at construction, login or logout) first reloads the cache
 * and then asks the native side for both favourite lists. Each answer replaces its list, copies
 * display fields over from matching cached entries, saves, and starts a detail fetch: owner
 * profiles and room names for rooms, an HTTP lookup for channels. Add and delete calls send a
 * native request and edit the local list, and the listeners set through the two setters are told
 * after each change.
 */
package com.duowan.makefriends.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.http.HttpJsonResponse;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types.LoginResultData;
import nativemap.java.Types.SChannelInfo;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SRoomId;
import nativemap.java.Types.SRoomIdWithOwnerInfo;
import nativemap.java.Types.SRoomInfo;
import nativemap.java.Types.TFavoriteType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.callback.NativeMapModelCallback.LoginNotificationCallback;
import nativemap.java.callback.NativeMapModelCallback.LogoutNotificationCallback;
import nativemap.java.callback.NativeMapModelCallback.UserBaseInfoFetchedNotification;
import nativemap.java.callback.SmallRoomModelCallback.SendRoomInfoRequestCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendAddFavoriteRoomReqCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendQueryUserFavoriteRoomListReqCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendRemoveFavoriteRoomReqCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with NotificationCenter in the constructor to receive login, logout and
 * user-info notifications. It also acts as the shared callback for room-removal answers sent by
 * delRoomFavourite.
 */
public class FavouriteLogic implements LoginNotificationCallback, LogoutNotificationCallback,
UserBaseInfoFetchedNotification, SendRemoveFavoriteRoomReqCallback{
	
	static private final String TAG = "makefriends.FavouriteLogic";
	
	private static final String PREFERENCE_NAME = "favouritelist";
	/**
	 * getChannels hands out this very object. A reload either clears it in place or swaps in a new
	 * list, so a reference taken earlier may not follow later changes.
	 */
	private ArrayList<Channel> mListChannel = new ArrayList<FavouriteLogic.Channel>();
	/**
	 * Same sharing rule as mListChannel; getRooms returns this object.
	 */
	private ArrayList<Room> mListRoom = new ArrayList<FavouriteLogic.Room>();
	
	private onLoadChannelInfoListener mChannelInfoListener;
	private onLoadRoomInfoListener mRoomInfoListener;
	/**
	 * Zero is both the starting value and the value set on logout. Because setUserId acts only on
	 * a change, a logout before any login loads nothing.
	 */
	private long mUid = 0l;
	
	public interface onLoadChannelInfoListener {
		public void onLoadChannelInfo(FavouriteLogic logic);
	}
	
	public interface onLoadRoomInfoListener {
		public void onLoadRoomInfo(FavouriteLogic logic);
	}
	
	public static class Channel implements INoProGuard {
		/**
		 * May be null after deserialisation. loadCachedData drops the whole cached channel list if
		 * any entry has a null roomid.
		 */
		public SRoomId roomid = null;
		public long ownerid;
		public int onlineCount;
		public String imageUrl;
		public String title;
	}
	
	public static class Room implements INoProGuard {
		public Room() {
			// The id is allocated here so callers can assign vid, sid and ssid straight away
			// without a null check.
			roomid = new SRoomId();
		}
		public SRoomId roomid ;
		public long roomOwnerUid;
		//房间的头像地址
		public String roomLogoUrl;
		//房间的名字
		public String roomName;
		//房间创建者的名字
		public String createrName;
	}
	
	/**
	 * setUserId runs before observer registration. If myUid returns 0 it matches the initial mUid,
	 * so nothing is loaded until a later login.
	 */
	private FavouriteLogic() {
		setUserId(NativeMapModel.myUid());
		NotificationCenter.INSTANCE.addObserver(this);
	}
	

	/**
	 * The instance is created once, the first time getInstance touches this holder class, because
	 * a class is initialised only once.
	 */
	private static class SingletonHandler
	{
		private static final FavouriteLogic sFavLogic = new FavouriteLogic();
	}
	
	public final static FavouriteLogic getInstance() {
		return SingletonHandler.sFavLogic;
	}

	@Override
	public void onLoginSucceccedNotification() {
		setUserId(NativeMapModel.myUid());
	}
	
	@Override
	public void onLoginFailedNotification(LoginResultData data) {
		// A failed login still re-reads the uid; setUserId ignores it when the value has not
		// changed.
		setUserId(NativeMapModel.myUid());
	}
	
	@Override
	public void onLogoutNotification() {
		setUserId(0l);
	}
	
	/**
	 * The cache is loaded first so the merge in the network callbacks has old display fields to
	 * copy from. Without it, a fresh list would show blank names until detail requests return.
	 */
	private void setUserId(long uid) {
		if (mUid != uid) {
			mUid = uid;
			loadCachedData();
			loadRoomData();
			loadChannelData();
		}
	}
	
	public void setLoadRoomInfoListener(onLoadRoomInfoListener listener) {
		mRoomInfoListener = listener;
	}
	
	public void setLoadChannelInfoListener(onLoadChannelInfoListener listener) {
		mChannelInfoListener = listener;
	}
	
	private enum PreferenceKey {
		FAVOURITE_LIST,
		FAVOURITE_ROOM_LIST
	}
	
	/**
	 * Each distinct name is a separate private preferences file. Callers pass a name that embeds
	 * the uid, so accounts do not share data.
	 */
	private static SharedPreferences getSharedPreferences(String preferenceName) {
		Context mContext = VLApplication.getApplication();
		SharedPreferences settings  = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		return settings;
	}
	
	/**
	 * Returns null when the key is missing or holds an empty string, and callers treat that as an
	 * empty list. The cast to T is unchecked, so the Type must match the variable it is assigned
	 * to.
	 */
	static public <T> T getPreference(String preferenceName, PreferenceKey key, Type type) {

		SharedPreferences settings = getSharedPreferences(preferenceName);

		String defaultValue = "";
		String json = settings.getString(key.name(), defaultValue);
		if ( "".equals(json)) {
			return null;
		}

		return (T)JsonPreference.toObject(json, type);
	}
	
	/**
	 * Asks for up to 1000 favourite rooms starting at offset 0. Any favourites past that count are
	 * not fetched.
	 */
	public void loadRoomData() {
		SmallRoomPluginModel.sendQueryUserFavoriteRoomListReq(0,1000,TFavoriteType.EFavoriteTypeRoom,
				new SendQueryUserFavoriteRoomListReqCallback() {
					
					@Override
					public void sendQueryUserFavoriteRoomListReq(TRoomResultType result,
							int offset, int limit, TFavoriteType type,
							List<SRoomIdWithOwnerInfo> listRoomIDWithOwnerInfo) {
						// The callback is unregistered first, so it acts on only one answer.
						NativeMapModel.removeCallback(this);
						// Answers for other favourite types, and failed results, are ignored, and
						// the cached list is left as it is.
						if (type == TFavoriteType.EFavoriteTypeRoom && result == TRoomResultType.kRoomResultTypeOk) {
							ArrayList<Room> listTemp = new ArrayList<Room>();
							// Walks the answer backwards, so a reply of [A, B, C] is stored as [C,
							// B, A].
							for (int i = listRoomIDWithOwnerInfo.size() - 1; i >=  0; i--) {
								SRoomIdWithOwnerInfo info = listRoomIDWithOwnerInfo.get(i);
								Room room = new Room();
								room.roomid.vid = info.roomId.vid;
								room.roomid.sid = info.roomId.sid;
								room.roomid.ssid = info.roomId.ssid;
								room.roomOwnerUid = info.ownerUid;
								listTemp.add(room);
							}
							// A new entry takes its logo, name, creator and vid from a cached
							// entry only when sid, ssid and owner uid all match. The list
							// therefore shows known names before the detail requests return.
							for (Room roomOld : mListRoom) {
								for (Room roomNew : listTemp) {
									if (isSameRoom(roomOld.roomid, roomNew.roomid) 
											&& roomOld.roomOwnerUid == roomNew.roomOwnerUid ) {
										roomNew.roomLogoUrl = roomOld.roomLogoUrl;
										roomNew.roomName = roomOld.roomName;
										roomNew.createrName = roomOld.createrName;
										roomNew.roomid.vid = roomOld.roomid.vid;
									}
								}
							}
							// The listener is told now with the merged data, and again from
							// loadRoomAdditionDatas as room names arrive.
							mListRoom = listTemp;
							saveCachedData();
							loadRoomAdditionDatas();
							if (mRoomInfoListener != null) {
								mRoomInfoListener.onLoadRoomInfo(FavouriteLogic.this);
							}
						}
					}
				});
	}
	
	/**
	 * Refreshes one room: it finds the first entry matching by sid, ssid and owner, and fills
	 * creator and logo from PersonModel if that profile is present. It then asks for that room's
	 * info. The trailing break stops after the first match, so duplicates are not requested twice.
	 */
	private void loadRoomAdditionData(final SRoomId roomId, final long ownerId) {
		PersonModel personModel = VLApplication.instance().getModel(
				PersonModel.class);
		for (Room room : mListRoom) {
			if (isSameRoom(roomId, room.roomid)
					&& room.roomOwnerUid == ownerId) {
				SPersonBaseInfo reqInfo = personModel
						.getPersonBaseInfo(room.roomOwnerUid);
				if (reqInfo != null) {
					room.createrName = reqInfo.nickname;
					room.roomLogoUrl = reqInfo.portrait;
				}
				// A fresh SRoomId is sent so the request does not share the list entry's object.
				List<SRoomId> listInfo = new ArrayList<SRoomId>();
				SRoomId reqRoom = new SRoomId();
				reqRoom.vid = room.roomid.vid;
				reqRoom.sid = room.roomid.sid;
				reqRoom.ssid = room.roomid.ssid;
				listInfo.add(reqRoom);

				SmallRoomModel
						.sendRoomInfoRequest(
								listInfo,
								new SendRoomInfoRequestCallback() {
									@Override
									public void sendRoomInfoRequest(
											TRoomResultType result,
											List<SRoomInfo> listInfo) {
										// This reply only sets the room name; it neither updates
										// vid nor notifies the listener.
										NativeMapModel.removeCallback(this);
										if (result == TRoomResultType.kRoomResultTypeOk) {
											for (SRoomInfo info : listInfo) {
												for (Room localRoom : mListRoom) {
													if (isSameRoom(
															info.roomId,
															localRoom.roomid)) {
														localRoom.roomName = info.name;
														break;
													}
												}
											}
										}

									}
								});
				break;
			}
		}
	}
	
	/**
	 * Fills creator name and logo synchronously from PersonModel, where present, and collects
	 * copies of every room id into one batch info request.
	 */
	public void loadRoomAdditionDatas() {
		PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
		List<SRoomId> listInfo = new ArrayList<SRoomId>();
		for(Room room : mListRoom) {
			SRoomId reqRoom = new SRoomId();
			reqRoom.vid = room.roomid.vid;
			reqRoom.sid = room.roomid.sid;
			reqRoom.ssid = room.roomid.ssid;
			listInfo.add(reqRoom);
			SPersonBaseInfo reqInfo = personModel.getPersonBaseInfo(room.roomOwnerUid);
			if (reqInfo != null) {
				room.createrName = reqInfo.nickname;
				room.roomLogoUrl = reqInfo.portrait;
			}
		}
		// With no rooms, no request is sent and the listener is not called from here.
		if (!listInfo.isEmpty()) {
			SmallRoomModel.sendRoomInfoRequest(listInfo, new SendRoomInfoRequestCallback() {
				
				@Override
				public void sendRoomInfoRequest(TRoomResultType result,
						List<SRoomInfo> listInfo) {
					NativeMapModel.removeCallback(this);
					if (result == TRoomResultType.kRoomResultTypeOk) {
						for(SRoomInfo info : listInfo) {
							// Rooms are matched by sid and ssid only. The listener fires once per
							// returned room that matches, so three matching rooms trigger three
							// calls.
							for(Room localRoom : mListRoom) {
								if (isSameRoom(info.roomId, localRoom.roomid)) {
									localRoom.roomName = info.name;
									// vid is taken from the server answer because it is not part
									// of the match key.
									localRoom.roomid.vid = info.roomId.vid;
									if (mRoomInfoListener != null) {
										mRoomInfoListener.onLoadRoomInfo(FavouriteLogic.this);
									}
									break;
								
								}
							}
						}
					}
					
				}
			});
		}
	}
	
	/**
	 * Matches on sid and ssid only, ignoring vid. It returns false when either id is null, so a
	 * null argument matches nothing.
	 */
	private static boolean isSameRoom(SRoomId id1, SRoomId id2) {
		return id1 != null && id2 != null 
				&& (id1.sid == id2.sid) && (id1.ssid == id2.ssid);
	}
	
	
	public void loadCachedData() {
		Log.d(TAG, "loadCachedData");
		// For uid 12345 the file is "favouritelist_12345". After logout the uid is 0, giving
		// "favouritelist_0".
		final String preferenceName = String.format("%s_%d", PREFERENCE_NAME, mUid);
		ArrayList<Channel> listChannelTemp = getPreference(preferenceName, PreferenceKey.FAVOURITE_LIST, new TypeToken<ArrayList<Channel>>() { }.getType());
		ArrayList<Room> listRoomTemp = getPreference(preferenceName, PreferenceKey.FAVOURITE_ROOM_LIST, new TypeToken<ArrayList<Room>>() {}.getType());
		// Runs a single pass. If any cached channel has a null roomid the whole list is discarded;
		// for example, three channels with the second one null leave an empty list.
		do
		{
			if(listChannelTemp != null) {
				for (Channel info : listChannelTemp) {
					if (info.roomid == null) {
						listChannelTemp = null;
						break;
					}
				}
			}
		} while (false);
		// A null result clears the existing list object in place; otherwise the deserialised list
		// replaces it.
		if (listChannelTemp == null) {
			mListChannel.clear();
		} else {
			mListChannel = listChannelTemp;
		}

		if (listRoomTemp == null) {
			mListRoom.clear();
		} else {
			mListRoom = listRoomTemp;
		}
	}

	/**
	 * Writes both lists under the current mUid. Each key is committed with its own asynchronous
	 * apply.
	 */
	private void saveCachedData() {
		final String preferenceName = String.format("%s_%d", PREFERENCE_NAME, mUid);
		SharedPreferences sharePreference = getSharedPreferences(preferenceName);
		SharedPreferences.Editor editor = sharePreference.edit();

		String listChannelJson = JsonPreference.toJson(mListChannel);
		String listRoomJson = JsonPreference.toJson(mListRoom);


		editor.putString(PreferenceKey.FAVOURITE_LIST.name(), listChannelJson).apply();
		editor.putString(PreferenceKey.FAVOURITE_ROOM_LIST.name(), listRoomJson).apply();

	}
	
	/**
	 * Follows the same steps as loadRoomData for channels. The merge matches by sid and ssid only
	 * and also carries over owner id and online count; success and failure are both logged.
	 */
	public void loadChannelData() {
		SmallRoomPluginModel.sendQueryUserFavoriteRoomListReq(0, 1000, 
				TFavoriteType.EFavoriteTypeChannel, 
				new SendQueryUserFavoriteRoomListReqCallback() {
					
					@Override
					public void sendQueryUserFavoriteRoomListReq(TRoomResultType result,
							int offset, int limit,
							TFavoriteType type,
							List<SRoomIdWithOwnerInfo> listRoomIDWithOwnerInfo) {
						NativeMapModel.removeCallback(this);
						if (type == TFavoriteType.EFavoriteTypeChannel) {
							if (result == TRoomResultType.kRoomResultTypeOk) 
							{
								LogFacade.info(FavouriteLogic.this, "query favourite channel suceess, size = " +listRoomIDWithOwnerInfo.size());
								ArrayList<Channel> listTemp = new ArrayList<FavouriteLogic.Channel>();
								// Reverses the server order, as loadRoomData does.
								for (int i = listRoomIDWithOwnerInfo.size() - 1; i >=  0; i--) {
									SRoomIdWithOwnerInfo info = listRoomIDWithOwnerInfo.get(i);
									Channel channel = new Channel();
									channel.roomid = new SRoomId();
									channel.roomid.sid = info.roomId.sid;
									channel.roomid.ssid = info.roomId.ssid;
									channel.roomid.vid = info.roomId.vid;
									channel.ownerid = info.ownerUid;
									listTemp.add(channel);
								}
								for (Channel channel : mListChannel) {
									for (Channel channelTemp : listTemp) {
										if(isSameChannel(channel.roomid, channelTemp.roomid)) {
											channelTemp.ownerid = channel.ownerid;
											channelTemp.onlineCount = channel.onlineCount;
											channelTemp.imageUrl = channel.imageUrl;
											channelTemp.title = channel.title;
											channelTemp.roomid.vid = channel.roomid.vid;
										}
									}
								}
								mListChannel = listTemp;
								saveCachedData();
								// The listener fires here with the merged data, and again when the
								// HTTP detail answer is processed.
								loadChannelAdditionDatas();
								if (mChannelInfoListener != null) {
									mChannelInfoListener.onLoadChannelInfo(FavouriteLogic.this);
								}
							}else {
								LogFacade.info(FavouriteLogic.this, "query favourite channel fail, result:" + result);
							}
						}
				}
			});
	}
	
	private void loadChannelAdditionDatas() {
		if (!mListChannel.isEmpty()) {
			// Builds a map from each channel's ssid to its sid. For example, channels (sid 10,
			// ssid 20) and (sid 30, ssid 40) give {"map":{"20":10,"40":30}}. Two channels with the
			// same ssid produce a repeated key.
			StringBuilder sb = new StringBuilder("{\"map\":{");
			for (int i = 0; i < mListChannel.size() ; i++) {
				long sid = mListChannel.get(i).roomid.sid;
				long ssid = mListChannel.get(i).roomid.ssid;
				if (i != 0) {
					sb.append(',');
				}	
				sb.append(String.format("\"%d\":%d", ssid, sid));
			}
			sb.append("}}");
			// The JSON is percent-encoded with urlEncode before it is substituted into the URL
			// template.
			String url = String.format(URL_CHANNEL_DATAS, urlEncode(sb.toString()));
			HttpManager.getManager().downloadJson(url, new HttpJsonResponse() {
				
				@Override
				public void onDownload(String path, boolean success,
						JSONObject obj) {
					try {
						LogFacade.info(this, "request channel info result:" + success);
						if (success) {
							ArrayList<Channel> listTemp = new ArrayList<FavouriteLogic.Channel>();
							// The answer must have a data object with an integer code and a string
							// message; only code 1 is accepted. The map holds one object per
							// entry, in which sid and ssid are required and asid, name, thumb,
							// users and uid are optional.
							JSONObject data = obj.getJSONObject("data");
							int resultCode = data.getInt("code");
							String message = data.getString("message");
							
							if (resultCode != 1) {
								LogFacade.info(this, "request channel info error:" + message);
							} else {
								JSONObject map = data.getJSONObject("map");
								for (Iterator<String> iterator = map.keys(); iterator.hasNext();) {
									Channel channel = new Channel();
									String key = iterator.next();
									JSONObject listValue = map.getJSONObject(key);
									channel.roomid = new SRoomId();
									// An entry missing sid or ssid is skipped by the continue. A
									// missing optional field keeps its default of 0 or null.
									try {
										channel.roomid.sid = listValue.getLong("sid");
										channel.roomid.ssid = listValue.getLong("ssid");
										try {
											channel.roomid.vid = listValue.getLong("asid");
										} catch (JSONException e) {}
										try {
											channel.title = listValue.getString("name");
										} catch (JSONException e) {}
										try {
											channel.imageUrl = listValue.getString("thumb");
										} catch (JSONException e) {}
										try {
											channel.onlineCount = listValue.getInt("users");
										} catch (JSONException e) {}
										try {
											channel.ownerid = listValue.getLong("uid");
										} catch (JSONException e) {}
									} catch (JSONException e) {
										continue;
									}
									listTemp.add(channel);
								}
							}
							// Updates the existing channel objects in place. Online count is
							// always copied, so it becomes 0 when users was absent. Owner, image,
							// title and vid are copied only when they are non-zero or non-null, so
							// a partial answer keeps the cached values.
							for (Channel naviteChannel : mListChannel) {
								for (Channel channel : listTemp) {
									if (isSameChannel(naviteChannel.roomid, channel.roomid)) {
										naviteChannel.onlineCount = channel.onlineCount;
										if(channel.ownerid != 0) {
											naviteChannel.ownerid = channel.ownerid;
										}
										if (channel.imageUrl != null) {
											naviteChannel.imageUrl = channel.imageUrl;
										}
										if(channel.title != null) {
											naviteChannel.title = channel.title;
										}
										if(channel.roomid.vid != 0) {
											naviteChannel.roomid.vid = channel.roomid.vid;
										}
										break;
									}
								}
							}
							
							// Also reached when the code is not 1, in which case nothing was
							// merged. A JSONException on the outer fields skips this call.
							if (mChannelInfoListener != null) {
								mChannelInfoListener.onLoadChannelInfo(FavouriteLogic.this);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			});
			
		}
		
	}
	
	/**
	 * Used as a String.format template in loadChannelAdditionDatas, which fills it with the
	 * encoded JSON body.
	 */
	private final static String URL_CHANNEL_DATAS = HttpUrl.httpUrl("getCollectLiveBySsidsV2", "sign","%s");
	/**
	 * ASCII letters, digits and -_.~ pass through unchanged, and a space becomes '+'. Any other
	 * char becomes '%' plus its UTF-16 value in upper-case hex, for example '{' to %7B and '"' to
	 * %22. The input built in this file holds only digits and JSON punctuation, so each escape has
	 * two digits.
	 */
	public static String urlEncode(String url) {
		StringBuilder result = new StringBuilder();
		int length = url.length();
		for (int i = 0; i < length; i++) {
			if (url.charAt(i) >= 'a' && url.charAt(i) <= 'z' ||
					url.charAt(i) >= 'A' && url.charAt(i) <= 'Z' ||
					url.charAt(i) >= '0' && url.charAt(i) <= '9' ||
					url.charAt(i) == '-' || url.charAt(i) == '_' ||
					url.charAt(i) == '.' || url.charAt(i) == '~') {
				result.append(url.charAt(i));
			} else if (url.charAt(i) == ' ') {
				result.append('+');
			} else {
				result.append(String.format("%%%X", (int) url.charAt(i)));
			}
		}
		return result.toString();
	}
	
	/**
	 * The local list changes only after the server answers Ok or already-favourite, so a repeat
	 * add still succeeds locally. hander may be null; the owner uid is sent as 0.
	 */
	public void addChannelFavourite(final SRoomId newRoomID, final SChannelInfo info, final VLResHandler hander) {
		SmallRoomPluginModel.sendAddFavoriteRoomReq(newRoomID, 0l, TFavoriteType.EFavoriteTypeChannel, 
				new SendAddFavoriteRoomReqCallback() {
					
					@Override
					public void sendAddFavoriteRoomReq(TRoomResultType result, SRoomId _roomid,
							TFavoriteType type) {
						NativeMapModel.removeCallback(this);
						if (type == TFavoriteType.EFavoriteTypeChannel) {
							if (result == TRoomResultType.kRoomResultTypeOk 
									|| result == TRoomResultType.kRoomResultTypeFavoriteRoomAlready) {
								addChannelFavouriteLocal(newRoomID, info);
								if (hander != null) {
									hander.handlerSuccess();
								}
							} else {
								if (hander != null) {
									hander.handlerError(0, "收藏频道失败");
								}
							}
						}
					}
		});
	}
	
	/**
	 * Copies the id so the list never shares the caller's object. It skips entries already present
	 * by sid and ssid, inserts at the front, then starts the HTTP detail fetch, saves and
	 * notifies.
	 */
	private void addChannelFavouriteLocal(SRoomId roomid, SChannelInfo info) {
		SRoomId newRoomID = new SRoomId();
		newRoomID.sid = roomid.sid;
		newRoomID.ssid = roomid.ssid;
		newRoomID.vid = roomid.vid;
		for (Channel channel : mListChannel) {
			if (isSameChannel(channel.roomid, newRoomID)) {
				return; //收藏列表已经有该房间
			}
		}
		Channel addChannnel = new Channel();
		addChannnel.roomid = newRoomID;
		addChannnel.ownerid = 0l;
		// The user count is narrowed to int.
		addChannnel.onlineCount = (int)info.userCount;
		addChannnel.imageUrl = info.logoUrl;
		addChannnel.title = info.name;
		mListChannel.add(0, addChannnel);
		loadChannelAdditionDatas();
		saveCachedData();
		if (mChannelInfoListener != null) {
			mChannelInfoListener.onLoadChannelInfo(this);
		}
	}
	
	/**
	 * Removes the first match from the local list at once, without waiting for the server. A
	 * failed remote removal is only logged and the entry is not put back. The list is saved and
	 * the listener notified even when nothing matched.
	 */
	public void delChannelFavourite(final SRoomId delRoomid) {
		Iterator<Channel> it = mListChannel.iterator();
		while (it.hasNext()) {
			Channel channel = it.next();
			if (isSameRoom(delRoomid, channel.roomid)) {
				SmallRoomPluginModel.sendRemoveFavoriteRoomReq(channel.roomid, 0l, TFavoriteType.EFavoriteTypeChannel, 
						new SendRemoveFavoriteRoomReqCallback() {
							
							@Override
							public void sendRemoveFavoriteRoomReq(TRoomResultType result,
									SRoomId roomid, TFavoriteType type) {
								NativeMapModel.removeCallback(this);
								if (type == TFavoriteType.EFavoriteTypeChannel) {
									if (result == TRoomResultType.kRoomResultTypeOk) {
									} else {
										Log.d(TAG, "RemoveChannelFavorite fail:" + result + "," + delRoomid.sid + " " + delRoomid.ssid);
									}
								}
							}
				});
				it.remove();
				break;
			}
		}
		saveCachedData();
		if (mChannelInfoListener != null) {
			mChannelInfoListener.onLoadChannelInfo(this);
		}
	}
	
	public boolean isCurrentChannelInFavourite() {
		SRoomId newRoomID = new SRoomId();
		// Builds the id from the native model's current top and sub channel ids; vid stays at its
		// default.
		newRoomID.sid = NativeMapModel.getTopSid();
		newRoomID.ssid = NativeMapModel.getSubSid();
		return isChannelInFavourite(newRoomID);
	}
	
	/**
	 * newRoomID must not be null, because isSameChannel dereferences both ids.
	 */
	public boolean isChannelInFavourite(SRoomId newRoomID) {
		boolean isAdd = false;
		for (Channel channel : mListChannel) {
			if (isSameChannel(newRoomID, channel.roomid)) {
				isAdd = true;
				break;
			}
		}
		return isAdd;
	}
	
	public ArrayList<Channel> getChannels() {
		return mListChannel;
	}
	
	/**
	 * Unlike isSameRoom there is no null check. vid is ignored.
	 */
	private static boolean isSameChannel(SRoomId id1, SRoomId id2) {
		return id1.sid == id2.sid && id1.ssid == id2.ssid;
	}
	
	//收藏房间
	public void addRoomFavourite(final SRoomInfo info, final VLResHandler hander) {
		// Dereferences info.ownerInfo and hander without checks, so both must be non-null. The
		// local list is updated only on Ok or already-favourite.
		SmallRoomPluginModel.sendAddFavoriteRoomReq(info.roomId, info.ownerInfo.ownerUid, 
				TFavoriteType.EFavoriteTypeRoom, 
				new SendAddFavoriteRoomReqCallback() {
					@Override
					public void sendAddFavoriteRoomReq(TRoomResultType result, SRoomId _roomid,
							TFavoriteType type) {
						NativeMapModel.removeCallback(this);
						if (type == TFavoriteType.EFavoriteTypeRoom) {
							if (result == TRoomResultType.kRoomResultTypeOk 
									|| result == TRoomResultType.kRoomResultTypeFavoriteRoomAlready) {
								addRoomFavouriteLocal(info);
								hander.handlerSuccess();
							} else {
								hander.handlerError(0, "添加收藏失败");
							}
						}
					}
		});
	}
	
	/**
	 * This overload has no handler. It returns silently if info or its owner is missing and
	 * reports the outcome through the FollowRoomCallback observer from NotificationCenter.
	 */
	public void addRoomFavourite(final SRoomInfo info) {
		if (info == null || info.ownerInfo == null) {
			return ;
		}
		SmallRoomPluginModel.sendAddFavoriteRoomReq(info.roomId, info.ownerInfo.ownerUid, 
				TFavoriteType.EFavoriteTypeRoom, 
				new SendAddFavoriteRoomReqCallback() {
			
			@Override
			public void sendAddFavoriteRoomReq(TRoomResultType result, SRoomId _roomid, TFavoriteType type) {
				NativeMapModel.removeCallback(this);
				if (type == TFavoriteType.EFavoriteTypeRoom) {
					NativeMapModel.removeCallback(this);
					if (result == TRoomResultType.kRoomResultTypeOk
							|| result == TRoomResultType.kRoomResultTypeFavoriteRoomAlready) {
						addRoomFavouriteLocal(info);
					}
					RoomCallbacks.FollowRoomCallback callback = NotificationCenter.INSTANCE.getObserver(RoomCallbacks.FollowRoomCallback.class);
					// Already-favourite counts as success, matching the check just above.
					callback.onFollowRoom(result == TRoomResultType.kRoomResultTypeOk
								|| result == TRoomResultType.kRoomResultTypeFavoriteRoomAlready);
				}
				
			}
		});
	}
		
	/**
	 * Uses sid and ssid as the duplicate key, inserts at the front, then refreshes that room's
	 * details, saves and notifies.
	 */
	private void addRoomFavouriteLocal(SRoomInfo info) {
		for (Room room : mListRoom) {
			if (isSameRoom(room.roomid, info.roomId)) {
				Log.d(TAG, "room favourite is exist");
				return;
			}
		}
		Room room = new Room();
		room.roomid.vid = info.roomId.vid;
		room.roomid.sid = info.roomId.sid;
		room.roomid.ssid = info.roomId.ssid;
		room.roomOwnerUid = info.ownerInfo.ownerUid;
		room.roomName = info.name;
		mListRoom.add(0, room);
		loadRoomAdditionData(info.roomId, info.ownerInfo.ownerUid);//添加到本地后，重新再去请求数据，确保返回的数据不会错乱
		saveCachedData();
		if (mRoomInfoListener != null) {
			mRoomInfoListener.onLoadRoomInfo(this);
		}
	}
	
	/**
	 * Removes the first matching room locally at once. The server's answer goes to this object's
	 * sendRemoveFavoriteRoomReq, which passes it on to FollowRoomCallback.
	 */
	public void delRoomFavourite(final SRoomId delRoomid) {
		Iterator<Room> it = mListRoom.iterator();
		while(it.hasNext()) {
			Room room = it.next();
			if (isSameRoom(delRoomid, room.roomid)) {
				SmallRoomPluginModel.sendRemoveFavoriteRoomReq(room.roomid, room.roomOwnerUid, 
						TFavoriteType.EFavoriteTypeRoom, this);
				it.remove();
				break;
			}
		}
		saveCachedData();
		if (mRoomInfoListener != null) {
			mRoomInfoListener.onLoadRoomInfo(this);
		}
		
	}
	
	public boolean isCurrentRoomInFavourite() {
		SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
		// Returns false when there is no current room or it has no id.
		return roomInfo != null && roomInfo.roomId != null && isRoomInFavourite(roomInfo.roomId);
	}
	
	/**
	 * A null roomid returns false, since isSameRoom rejects nulls.
	 */
	public boolean isRoomInFavourite(SRoomId roomid) {
		boolean isFavourite = false;
		for (Room room : mListRoom) {
			if (isSameRoom(room.roomid, roomid)) {
				isFavourite = true;
				break;
			}
		}
		return isFavourite;
	}
	
	public ArrayList<Room> getRooms() {
		return mListRoom;
	}

	@Override
	public void onUserBaseInfoFetchedNotification(SPersonBaseInfo info) {
		if (info != null) {
			for (Room room : mListRoom) {
				if(room.roomOwnerUid == info.uid) {
					room.createrName = info.nickname;
					room.roomLogoUrl = info.portrait;
					if (mRoomInfoListener != null) {
						mRoomInfoListener.onLoadRoomInfo(this);
					}
					break;
				}
			}
		}
	}
	
	@Override
	public void sendRemoveFavoriteRoomReq(TRoomResultType result, SRoomId roomid,
			TFavoriteType type) {
		LogFacade.info(this, "sendRemoveFavoriteRoomReq,result:%s,sid:%d,ssid:%d",result.toString(),roomid.sid,roomid.ssid);
		if (type == TFavoriteType.EFavoriteTypeRoom) {
			RoomCallbacks.FollowRoomCallback callback = NotificationCenter.INSTANCE.getObserver(RoomCallbacks.FollowRoomCallback.class);
			callback.onCancelFollowRoom(result == TRoomResultType.kRoomResultTypeOk
					|| result == TRoomResultType.kRoomResultTypeNotFavoriteRoom);
		}
		
	}
	
}
