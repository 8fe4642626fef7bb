package nativemap.java.callback;

/**
 * Callback types handed to SmallRoomBillboardLogic's requests; Core keeps each one under the id
 * that the request packs first.
 */
public interface SmallRoomBillboardLogicCallback {
    interface SendQueryRoomRecommendUsersCallback {
    }

    interface SendQueryBoardReqCallback {
    }
}
