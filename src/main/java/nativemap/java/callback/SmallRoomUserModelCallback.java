/*
 * Declares one-method listener interfaces for user privileges, levels, labels, templates,
 * contracts and codes; each is functional and fits a lambda. Every method takes a
 * Types.TRoomResultType first, followed by the reply's payload, and several listeners deliver only
 * that result code. The outer interface has no methods and only groups the nested types.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface SmallRoomUserModelCallback {
	interface SendQueryUserPrivilegeReqCallback {
		/**
		 * The privilege arrives as a single long, with any extra values in a separate list of
		 * longs.
		 */
		void sendQueryUserPrivilegeReq(Types.TRoomResultType result, long privilege, List<Long> ext);
	}

	interface SendQueryUserLevelInfoReqCallback {
		void sendQueryUserLevelInfoReq(Types.TRoomResultType result, Types.SUserLevelInfo userLevelInfo);
	}

	interface SendSetUserKeywordsReqCallback {
		void sendSetUserKeywordsReq(Types.TRoomResultType result);
	}

	interface SendQueryUidByImidCallback {
		/**
		 * The only payload is a long parameter named imid; no uid is passed, whatever the
		 * interface name suggests.
		 */
		void sendQueryUidByImid(Types.TRoomResultType result, long imid);
	}

	interface SendUserKXDRecallReqCallback {
		void sendUserKXDRecallReq(Types.TRoomResultType result);
	}

	interface SendQueryImidByUidCallback {
		void sendQueryImidByUid(Types.TRoomResultType result, Types.SUserYYId userYYId);
	}

	interface SendQueryFamilyCallback {
		void sendQueryFamily(Types.TRoomResultType result, String familyInfo);
	}

	interface SendGetFollowLabelsReqCallback {
		/**
		 * Followed and recommended labels come as two separate lists of the same element type, so
		 * the handler must keep them apart by position.
		 */
		void sendGetFollowLabelsReq(Types.TRoomResultType result, List<Types.SRoomLabel> followLabels,
                                    List<Types.SRoomLabel> recommendLabels);
	}

	interface SendSetFollowLabelsReqCallback {
		void sendSetFollowLabelsReq(Types.TRoomResultType result);
	}

	interface SendQueryAllowedTemplatesCallback {
		/**
		 * Returns class ids as a list of longs rather than template objects.
		 */
		void sendQueryAllowedTemplates(Types.TRoomResultType result, List<Long> classIds);
	}

	interface SendQueryFirstChargeStatusReqCallback {
		void sendQueryFirstChargeStatusReq(Types.TRoomResultType result, Types.TFirstChargeStatus status);
	}

	interface SendQueryUserLevelDetailReqCallback {
		void sendQueryUserLevelDetailReq(Types.TRoomResultType result, Types.SUserLevelDetailInfo detailInfo);
	}

	interface SendCompleteMissionCallback {
		void sendCompleteMission(Types.TRoomResultType result);
	}

	interface SendQueryUserSignContractReqCallback {
		/**
		 * Three booleans and a nickname arrive separately; their meaning depends only on their
		 * position in the signature.
		 */
		void sendQueryUserSignContractReq(Types.TRoomResultType result, boolean bSigned, boolean bShowDlg, boolean bIsFirstTime,
                                          String nickName);
	}

	interface SendQueryDiTuiCodeCallback {
		/**
		 * The code is delivered as a long next to the result code.
		 */
		void sendQueryDiTuiCode(Types.TRoomResultType result, long code);
	}

	interface SendConfirmDiTuiCallback {
		void sendConfirmDiTui(Types.TRoomResultType result);
	}
}
