/*
 * Gathers one-method listener interfaces for room, seat, role, password, queue and list requests;
 * each is functional and can be written as a lambda. The outer interface has no methods and acts
 * only as a namespace. Most methods take a Types.TRoomResultType first and then the reply payload,
 * but the close-seat and mute-seat listeners take only a seat index and a boolean. Several pairs
 * share identical signatures yet remain distinct types, so an instance of one cannot be passed
 * where the other is expected.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface SmallRoomModelCallback {
	interface SendCreateRoomRequestCallback {
		void sendCreateRoomRequest(Types.TRoomResultType result, Types.SRoomInfo createRoomInfo);
	}

	interface SendGetRoomInfoForUidRequestCallback {
		void sendGetRoomInfoForUidRequest(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList);
	}

	interface SendGetRoomListReqCallback {
		/**
		 * Besides the room list, this method receives the paging and filter values (draw id, enter
		 * source, page size, order type, type id, page index, label), so an implementation can
		 * match a reply to the page it belongs to without storing that itself.
		 */
		void sendGetRoomListReq(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList, int drawId, int enterSource, int pageSize, Types.TRoomOrderType orderType, int typeId, int pageIndex, Types.SRoomLabel roomLabel);
	}

	interface SendQueryRoomRoleCallback {
		void sendQueryRoomRole(Types.TRoomResultType result, String role);
	}

	interface SendQueryRoomByVidCallback {
		void sendQueryRoomByVid(Types.TRoomResultType result, Types.SRoomInfo roomInfo);
	}

	interface SendDelRoomRoleCallback {
		void sendDelRoomRole(Types.TRoomResultType result, String msg);
	}

	interface SendQueryRoomPasswordReqCallback {
		/**
		 * The password comes back as a String next to the result code; only the query listener
		 * delivers it, while the setters below report just the result.
		 */
		void sendQueryRoomPasswordReq(Types.TRoomResultType result, String password);
	}

	interface SendSetRoomPasswordReqCallback {
		/**
		 * Has the same signature as SendSetRoomPasswordRequestCallback below, but the two are
		 * unrelated types and cannot be substituted for each other.
		 */
		void sendSetRoomPasswordReq(Types.TRoomResultType result);
	}

	interface SendKickUserOutRoomRequestCallback {
		/**
		 * Delivers the list of removed uids, so one kick reply can cover several users.
		 */
		void sendKickUserOutRoomRequest(Types.TRoomResultType result, List<Long> removedUidList);
	}

	interface SendUpdateRoomInfoRequestCallback {
		void sendUpdateRoomInfoRequest(Types.TRoomResultType result);
	}

	interface SendSetRoomPasswordRequestCallback {
		void sendSetRoomPasswordRequest(Types.TRoomResultType result);
	}

	interface SendSetTemplateTypeCallback {
		void sendSetTemplateType(Types.TRoomResultType result);
	}

	interface SendAddRoomRoleCallback {
		void sendAddRoomRole(Types.TRoomResultType result, String roomId);
	}

	interface SendSetSeatUserStatusRequestCallback {
		/**
		 * Passes the affected seat index and new status together with the full seat list, so the
		 * caller can rebuild every seat from one reply rather than patching a single entry.
		 */
		void sendSetSeatUserStatusRequest(Types.TRoomResultType result, long seatIndex, Types.TRoomSeatUserStatus seatStatus, List<Types.SRoomSeatInfo> seats);
	}

	interface SendRandomNameRequestCallback {
		void sendRandomNameRequest(Types.TRoomResultType result, List<String> nameList);
	}

	interface SendCloseSeatRequestCallback {
		/**
		 * Unlike most listeners here, there is no result code: only the seat index and the boolean
		 * state are delivered.
		 */
		void sendCloseSeatRequest(long seatIndex, boolean selectState);
	}

	interface SendMuteSeatRequestCallback {
		/**
		 * Same shape as the close-seat listener, with no result code, so failures cannot be told
		 * apart from the parameters alone.
		 */
		void sendMuteSeatRequest(long seatIndex, boolean selectState);
	}

	interface SendLabelsRequestCallback {
		void sendLabelsRequest(Types.TRoomResultType result, List<Types.SRoomLabel> labelList);
	}

	interface SendRoomParticipantRequestCallback {
		void sendRoomParticipantRequest(Types.TRoomResultType result);
	}

	interface SendRoomInfoRequestCallback {
		void sendRoomInfoRequest(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList);
	}

	interface SendChangeSeatRequestCallback {
		/**
		 * The direction value says which way the seat change went, and the complete seat list
		 * accompanies it, as in the seat-status listener.
		 */
		void sendChangeSeatRequest(Types.TRoomResultType result, Types.TRoomChangeSeatType direction, long seatIndex, List<Types.SRoomSeatInfo> seats);
	}

	interface SendOwnerDragUserRequestCallback {
		/**
		 * Combines a boolean, a seat index and the uid being moved, so the handler knows both who
		 * was moved and where.
		 */
		void sendOwnerDragUserRequest(Types.TRoomResultType result, boolean selectState, long seatIndex, long uid);
	}

	interface SendReportRoomRequestCallback {
		void sendReportRoomRequest(Types.TRoomResultType result, Types.TRoomReportType reportType);
	}

	interface SendGetDatingRoomListReqCallback {
		/**
		 * Paging here ends with a boolean hasMore instead of the page index and size used by the
		 * plain room list, so a caller keeps requesting pages until it receives false.
		 */
		void sendGetDatingRoomListReq(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList, int drawId, int enterSource, boolean hasMore);
	}

	interface SendQueryRoomMedalsCallback {
		void sendQueryRoomMedals(Types.TRoomResultType result, List<Types.SRoomMedalInfo> roomMedalList);
	}

	interface SendQueryRoomThemeReqCallback {
		void sendQueryRoomThemeReq(Types.TRoomResultType result, String theme);
	}

	interface SendQueryRoomTabListCallback {
		void sendQueryRoomTabList(Types.TRoomResultType result, List<Types.SRoomTabInfo> roomTabInfoList);
	}

	interface SendQueryRoomListByTabCallback {
		/**
		 * Two independent lists arrive, newest rooms and recommended rooms, each with its own
		 * element type; either may be handled without the other.
		 */
		void sendQueryRoomListByTab(Types.TRoomResultType result, List<Types.SRoomNewestInfo> newestRoomList,
                                    List<Types.SRoomRecommendInfo> recommendRoomList);
	}

	interface SendQueryUidByVidCallback {
		/**
		 * Delivers both uid and vid as longs; SendQueryMyVidCallback below has the identical
		 * signature but is a separate type.
		 */
		void sendQueryUidByVid(Types.TRoomResultType result, long uid, long vid);
	}

	interface SendQueryMyVidCallback {
		void sendQueryMyVid(Types.TRoomResultType result, long uid, long vid);
	}

	interface SendJoinWaitQueueReqCallback {
		void sendJoinWaitQueueReq(Types.TRoomResultType result);
	}

	interface SendMoveTopWaitQueueReqCallback {
		void sendMoveTopWaitQueueReq(Types.TRoomResultType result);
	}

	interface SendQuitWaitQueueReqCallback {
		void sendQuitWaitQueueReq(Types.TRoomResultType result);
	}

	interface SendQueryRoomSafeModeCallback {
		/**
		 * The query listener receives the current mode as a boolean, while the setter below
		 * receives only the result code.
		 */
		void sendQueryRoomSafeMode(Types.TRoomResultType result, boolean status);
	}

	interface SendSetRoomSafeModeCallback {
		void sendSetRoomSafeMode(Types.TRoomResultType result);
	}

}
