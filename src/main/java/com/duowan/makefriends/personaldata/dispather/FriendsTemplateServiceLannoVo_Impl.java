/*
 * Supplies the hooks its parent class needs to exchange FriendsTemplateService messages: a
 * per-instance sequence counter, decoding of received bytes and encoding of outgoing messages. A
 * received body passes through ProtoUnpacker before protobuf-nano parses it. An outgoing message
 * is serialized and handed to ProtoPacker along with its clientVersion. The session id acts as the
 * sequence context that links a reply to its request, and clientVersion acts as the receive uri.
 */
package com.duowan.makefriends.personaldata.dispather;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.framework.proto.ProtoPacker;
import com.duowan.makefriends.framework.proto.ProtoUnpacker;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class FriendsTemplateServiceLannoVo_Impl extends FriendsTemplateServiceLannoVo {
        /**
         * 序号产生器，确保seq的唯一性
         */
        private AtomicLong seqCounter = new AtomicLong();
        /**
         * 获取全局的请求唯一序列号(seq)
         * 用于对发送请求的数据包进行标记, 服务器在响应后会带上这个seq
         * @return 获取当前线程中或全局的唯一序列号
         */
        @Override
        public Object getSeqContext() {
            // Returns the latest value without changing it, which is 0 until the first increment.
            return currentSeqContext();
        }

        /**
         * 递增并且获取全局的请求唯一序列号(seq)
         * 用于对发送请求的数据包进行标记, 服务器在响应后会带上这个seq
         * @return 获取当前线程中或全局的唯一序列号
         */
        @Override
        public Object incrementAndGetSeqContext() {
            // Increments before returning, so successive calls yield 1, 2, 3. Each instance owns
            // its counter, so two instances can hand out the same number.
            return nextSeqContext();
        }
        
        /**
         * 收到数据包之后, 将数据包内容转化成具体的对象
         */
        @Override
        protected Object buildProto(byte[] body) throws Exception {
            return parseFriendsTemplateService(body);
        }
        
        /**
         * 获取数据协议对象中, 标记序列号的成员
         */
        @Override
        protected Object getProtoContext(Object protoObject) {
            // Throws ClassCastException if the object is not a FriendsTemplateService.
            return extractServiceId((YyfriendsWwuserinfo.FriendsTemplateService) protoObject);
        }
        
        /**
         * 获取某一协议的Uri
         */
        @Override
        protected int getReceiveUri(Object protoObject) {
            return extractServiceUri((YyfriendsWwuserinfo.FriendsTemplateService) protoObject);
        }
        
        /**
         * 将协议对象转成二进制数据包, 以便于发送请求时使用
         */
        @Override
        protected byte[] toByteArray(Object object) {
            return packFriendsTemplateService((YyfriendsWwuserinfo.FriendsTemplateService) object);
        }
        
        protected YyfriendsWwuserinfo.FriendsTemplateService parseFriendsTemplateService(byte[] body) throws Exception {
            return YyfriendsWwuserinfo.FriendsTemplateService.parseFrom(new ProtoUnpacker().unpack(body));
        }
        
        protected byte[] packFriendsTemplateService(YyfriendsWwuserinfo.FriendsTemplateService friendsTemplateService) {
            // The same clientVersion field is packed here and later read back as the uri by
            // extractServiceUri.
            return new ProtoPacker().pack(friendsTemplateService.clientVersion, MessageNano.toByteArray(friendsTemplateService));
        }
        
        protected Long extractServiceId(YyfriendsWwuserinfo.FriendsTemplateService message) {
            return message.getSessionId();
        }
        
        public Long nextSeqContext() {
            return seqCounter.incrementAndGet();
        }
        
        public Long currentSeqContext() {
            return seqCounter.get();
        }
        
        protected int extractServiceUri(YyfriendsWwuserinfo.FriendsTemplateService message) {
            return message.clientVersion;
        }
    }
