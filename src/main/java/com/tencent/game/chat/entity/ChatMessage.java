/*
 * Represents one chat message as it moves through the app. It is built from server JSON by
 * objectFromData or created locally with text through the public constructor. It is then passed
 * between Android components as a Parcelable and read through the IMessage interface. The outer
 * class keeps routing data: id, sender, type, time, send flag and status. The nested ContentBean
 * carries the payload, whose used fields vary with the message: text, image, bet details, money or
 * room permission flags. Each class writes and reads its Parcel fields in one fixed order that
 * both sides must keep.
 */
package com.tencent.game.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.game.chat.models.IMessage;

import java.io.File;
import java.io.Serializable;

public class ChatMessage implements Serializable, IMessage, Parcelable {

    /**
     * Starts as CREATED for messages made with the public constructor. Gson fills this class
     * without running initializers, because it has no no-argument constructor, so a parsed message
     * keeps mMsgStatus null unless the JSON sets it. getmMsgStatus and getMessageStatus read this
     * same field, and setmMsgStatus and setMessageStatus both write it.
     */
    private MessageStatus mMsgStatus = MessageStatus.CREATED;

    /**
     * id : 1021
     * fk : 1001
     * userId : 11
     * chatType : 1
     * content : {"value":"11111","text":"这里是公屏内容"}
     * curTime : 2018-04-09 21:22:02
     * roleId : null
     */
    private long id;
    private String fk;
    private String userId;
    private String chatType;
    /**
     * curTime stays in the server's string form; both comparators convert it with
     * StringUtil.getTime before comparing.
     */
    private String curTime;

    private String roleId;
    private String chatId;
    /**
     * getIsSend and the IMessage method isSend return this same int; it is 0 for any message not
     * marked otherwise.
     */
    private int isSend = 0;

    private ContentBean content;

    /**
     * Builds an outgoing message with only text, type and sender. Its id stays 0 and its curTime
     * null, so ChatListIdSortClass places it after every message that has a nonzero id.
     */
    public ChatMessage(String text, String chatType, String userId) {

        ContentBean contentBean = new ChatMessage.ContentBean();
        contentBean.setText(text);
        this.content = contentBean;
        this.chatType = chatType;
        this.userId = userId;

    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public MessageStatus getmMsgStatus() {
        return mMsgStatus;
    }

    public void setmMsgStatus(MessageStatus mMsgStatus) {
        this.mMsgStatus = mMsgStatus;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "mMsgStatus=" + mMsgStatus +
                ", id=" + id +
                ", fk='" + fk + '\'' +
                ", userId='" + userId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", content=" + content +
                ", curTime='" + curTime + '\'' +
                ", roleId='" + roleId + '\'' +
                ", isSend=" + isSend +
                '}';
    }

    /**
     * Parses one message from JSON, turning the nested content object into a ContentBean; Gson
     * returns null for null input.
     */
    public static ChatMessage objectFromData(String str) {

        return new Gson().fromJson(str, ChatMessage.class);
    }

    /**
     * getType and getChatType both return chatType, so the two IMessage views of the type always
     * agree.
     */
    @Override
    public String getType() {
        return chatType;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return mMsgStatus;
    }

    @Override
    public ContentBean getContent() {
        return content;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.mMsgStatus = messageStatus;
    }
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFk() {
        return fk;
    }

    public void setFk(String fk) {
        this.fk = fk;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public  String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    @Override
    public  String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public int isSend() {
        return isSend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes its values in a fixed order that the Parcel constructor below reads back one for one.
     * A field added here must be read at the same position there, or every later read shifts. A
     * null status is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMsgStatus == null ? -1 : this.mMsgStatus.ordinal());
        dest.writeLong(this.id);
        dest.writeString(this.fk);
        dest.writeString(this.userId);
        dest.writeString(this.chatType);
        // content is nested as its own Parcelable and goes through ContentBean.writeToParcel.
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.curTime);
        dest.writeString(this.roleId);
        dest.writeInt(this.isSend);
    }

    protected ChatMessage(Parcel in) {
        int tmpMMsgStatus = in.readInt();
        // Maps the stored ordinal back through MessageStatus.values(), so reordering that enum's
        // constants changes what a parceled status means. A stored -1 restores the null written
        // for a missing status.
        this.mMsgStatus = tmpMMsgStatus == -1 ? null : MessageStatus.values()[tmpMMsgStatus];
        this.id = in.readLong();
        this.fk = in.readString();
        this.userId = in.readString();
        this.chatType = in.readString();
        // The class loader is passed so the Parcel can find ContentBean's CREATOR.
        this.content = in.readParcelable(ContentBean.class.getClassLoader());
        this.curTime = in.readString();
        this.roleId = in.readString();
        this.isSend = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild messages from a Parcel.
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    /**
     * Holds per-room permission flags as ints, one per action such as kick, gag, deleting messages
     * and sending images. ContentBean carries the same set of flags, but with a String roomId.
     */
    private class RoomRoleMessage {
        /**
         * roomId : 0
         * isKick : 0
         * isGag : 0
         * isDelMessage : 1
         * isBanImg : 1
         * isSendImg : 1
         * isViewUserInfo : 1
         * isSendPacket : 1
         */

        private int roomId;
        private int isKick;
        private int isGag;
        private int isDelMessage;
        private int isBanImg;
        private int isViewUserInfo;
        private int isSendImg;
        private int isSendPacket;
        private int isSpeak;

        public int getIsKick() {
            return isKick;
        }

        public void setIsKick(int isKick) {
            this.isKick = isKick;
        }

        public int getIsGag() {
            return isGag;
        }

        public void setIsGag(int isGag) {
            this.isGag = isGag;
        }

        public int getIsDelMessage() {
            return isDelMessage;
        }

        public void setIsDelMessage(int isDelMessage) {
            this.isDelMessage = isDelMessage;
        }

        public int getIsBanImg() {
            return isBanImg;
        }

        public void setIsBanImg(int isBanImg) {
            this.isBanImg = isBanImg;
        }

        public int getIsViewUserInfo() {
            return isViewUserInfo;
        }

        public void setIsViewUserInfo(int isViewUserInfo) {
            this.isViewUserInfo = isViewUserInfo;
        }

        public int getIsSendImg() {
            return isSendImg;
        }

        public void setIsSendImg(int isSendImg) {
            this.isSendImg = isSendImg;
        }

        public int getIsSendPacket() {
            return isSendPacket;
        }

        public void setIsSendPacket(int isSendPacket) {
            this.isSendPacket = isSendPacket;
        }

        public int getIsSpeak() {
            return isSpeak;
        }

        public void setIsSpeak(int isSpeak) {
            this.isSpeak = isSpeak;
        }
    }


    /**
     * Holds the payload of one message. JSON keys map to field names, except for hongbaoId. A
     * message fills only the fields its type needs; Gson leaves absent keys at their defaults of
     * null, zero or false.
     */
    public static class ContentBean extends UserListBean implements Parcelable {
        /**
         * value : 11111
         * text : 这里是公屏内容
         */

        private String text;
        private String img;
        private String value;
        private String imgUrl;
        private String message;
        private String redPacketId;
        private boolean topping;
        private int thumbnail_width;
        private int thumbnail_height;

        /**
         * The JSON key id inside content lands here rather than in the outer ChatMessage.id, so
         * the content's id and the message id stay separate.
         */
        @SerializedName("id")
        private String hongbaoId;
        private String name;
        private double money;

        private String imgBase64;

        /**
         * java.io.File is Serializable, so the Parcel code carries imgFile with writeSerializable
         * and readSerializable.
         */
        private File imgFile;
        private String messageId;

        /**
         * roomId : 1
         * isKick : 1
         * isGag : 1
         * isDelMessage : 1
         * isBanImg : 1
         * isSendImg : 1
         * isViewUserInfo : 1
         * isSendPacket : 1
         */

        private String roomId;
        /**
         * Permission flags are ints rather than booleans; the sample values above are 0 or 1.
         */
        private int isKick;
        private int isGag;
        private int isDelMessage;
        private int isBanImg;
        private int isViewUserInfo;
        private int isSendImg;
        private int isSendPacket;
        private int isSpeak;

        private String orderNo;
        private String gameName;
        /**
         * gameId, turnNum, betContent and playCode are protected, so subclasses and this package
         * can set them directly without the setters.
         */
        protected Integer gameId;
        private String playName;
        protected String turnNum;
        private String betTime;
        protected String betContent;
        /**
         * totalMoney and gameId are boxed and may be null. The Parcel code uses writeValue and
         * readValue for them, because writeDouble and writeInt cannot carry null.
         */
        private Double totalMoney;
        private String betEndTime;
        protected String playCode;
        private String betStatTime;

        private String winMoney;
        private String thumbnail;
        private int img_height;
        private int img_width;

        private String templateId;
        private double oneMoney;
        /**
         * showVipEnter is an int flag read through isShowVipEnter, which returns the int itself
         * rather than a boolean.
         */
        private int showVipEnter=0;

        public String getHeelNickName() {
            return heelNickName;
        }

        public void setHeelNickName(String heelNickName) {
            this.heelNickName = heelNickName;
        }

        private String heelNickName;

        /**
         * Reads fields in exactly the order writeToParcel writes them, so the two methods must
         * change together.
         */
        protected ContentBean(Parcel in) {
            this.text = in.readString();
            this.value = in.readString();
            this.imgBase64 = in.readString();
            this.img = in.readString();
            this.betTime = in.readString();
            this.betEndTime = in.readString();
            this.betStatTime = in.readString();
            this.totalMoney = (Double) in.readValue(Double.class.getClassLoader());
            this.orderNo = in.readString();
            this.gameId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.gameName = in.readString();
            this.turnNum = in.readString();
            this.betContent = in.readString();
            this.playName = in.readString();
            this.playCode = in.readString();
            this.oneMoney = in.readDouble();
            this.img_width = in.readInt();
            this.img_height = in.readInt();
            this.thumbnail = in.readString();
            this.winMoney = in.readString();
            this.roomId = in.readString();
            this.isKick = in.readInt();
            this.isGag = in.readInt();
            this.isDelMessage = in.readInt();
            this.isBanImg = in.readInt();
            this.isViewUserInfo = in.readInt();
            this.isSendImg = in.readInt();
            this.isSendPacket = in.readInt();
            this.isSpeak = in.readInt();
            this.messageId= in.readString();
            this.imgFile = (File) in.readSerializable();
            this.imgUrl=in.readString();
            this.showVipEnter=in.readInt();
            // topping travels as one byte: 1 for true, 0 for false.
            this.topping=in.readByte() != 0;
            this.hongbaoId=in.readString();
            this.name=in.readString();
            this.money= in.readDouble();
            this.redPacketId=in.readString();
            this.message=in.readString();
            this.templateId=in.readString();
        }

        /**
         * Used by the ChatMessage constructor and by Gson, which runs the field initializers
         * through this constructor.
         */
        public ContentBean() {

        }

        public int getThumbnail_width() {
            return thumbnail_width;
        }

        public void setThumbnail_width(int thumbnail_width) {
            this.thumbnail_width = thumbnail_width;
        }

        public int getThumbnail_height() {
            return thumbnail_height;
        }

        public void setThumbnail_height(int thumbnail_height) {
            this.thumbnail_height = thumbnail_height;
        }

        public boolean isTopping() {
            return topping;
        }

        public void setTopping(boolean topping) {
            this.topping = topping;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public String getHongbaoId() {
            return hongbaoId;
        }

        public void setHongbaoId(String hongbaoId) {
            this.hongbaoId = hongbaoId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }


        public String getImgUrl() {
            return imgUrl;
        }

        public File getImgFile() {
            return imgFile;
        }

        public void setImgFile(File imgFile) {
            this.imgFile = imgFile;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getIsKick() {
            return isKick;
        }

        public void setIsKick(int isKick) {
            this.isKick = isKick;
        }

        public int getIsGag() {
            return isGag;
        }

        public void setIsGag(int isGag) {
            this.isGag = isGag;
        }

        public int getIsDelMessage() {
            return isDelMessage;
        }

        public void setIsDelMessage(int isDelMessage) {
            this.isDelMessage = isDelMessage;
        }

        public int getIsBanImg() {
            return isBanImg;
        }

        public void setIsBanImg(int isBanImg) {
            this.isBanImg = isBanImg;
        }

        public int getIsViewUserInfo() {
            return isViewUserInfo;
        }

        public void setIsViewUserInfo(int isViewUserInfo) {
            this.isViewUserInfo = isViewUserInfo;
        }

        public int getIsSendImg() {
            return isSendImg;
        }

        public void setIsSendImg(int isSendImg) {
            this.isSendImg = isSendImg;
        }

        public int getIsSendPacket() {
            return isSendPacket;
        }

        public void setIsSendPacket(int isSendPacket) {
            this.isSendPacket = isSendPacket;
        }

        public int getIsSpeak() {
            return isSpeak;
        }

        public void setIsSpeak(int isSpeak) {
            this.isSpeak = isSpeak;
        }

        public String getWinMoney() {
            return winMoney;
        }

        public void setWinMoney(String winMoney) {
            this.winMoney = winMoney;
        }

        public int getImg_height() {
            return img_height;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getImg_width() {
            return img_width;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }

        /**
         * getImgWidth, setImgWidth, getImgHeight and setImgHeight are second names for img_width
         * and img_height, so both naming styles read and write the same two fields.
         */
        public int getImgWidth() {
            return img_width;
        }

        public void setImgWidth(int imgWidth) {
            this.img_width = imgWidth;
        }

        public int getImgHeight() {
            return img_height;
        }

        public void setImgHeight(int imgHeight) {
            this.img_height = imgHeight;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgBase64() {
            return imgBase64;
        }

        public void setImgBase64(String imgBase64) {
            this.imgBase64 = imgBase64;
        }

        /**
         * Parses a bare content object from JSON, without the outer message fields.
         */
        public static ContentBean objectFromData(String str) {

            return new Gson().fromJson(str, ContentBean.class);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getBetTime() {
            return betTime;
        }

        public void setBetTime(String betTime) {
            this.betTime = betTime;
        }

        public String getBetEndTime() {
            return betEndTime;
        }

        /**
         * Parameter names differ from the fields here: endTime sets betEndTime, and below,
         * beginTime sets betStatTime.
         */
        public void setBetEndTime(String endTime) {
            this.betEndTime = endTime;
        }

        public String getBetStatTime() {
            return betStatTime;
        }

        public void setBetStatTime(String beginTime) {
            this.betStatTime = beginTime;
        }

        public Double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(Double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNumber) {
            this.orderNo = orderNumber;
        }

        public Integer getGameId() {
            return gameId;
        }

        public void setGameId(Integer gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getTurnNum() {
            return turnNum;
        }

        public void setTurnNum(String turnNum) {
            this.turnNum = turnNum;
        }

        public String getBetContent() {
            return betContent;
        }

        public void setBetContent(String betContent) {
            this.betContent = betContent;
        }

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getPlayCode() {
            return playCode;
        }

        public void setPlayCode(String playCode) {
            this.playCode = playCode;
        }


        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public double getOneMoney() {
            return oneMoney;
        }

        public void setOneMoney(double oneMoney) {
            this.oneMoney = oneMoney;
        }

        public int isShowVipEnter() {
            return showVipEnter;
        }

        public void setShowVipEnter(int showVipEnter) {
            this.showVipEnter = showVipEnter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This field order is the wire format read by the Parcel constructor above. Inserting,
         * removing or reordering a write without the matching read shifts every value after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.value);
            dest.writeString(this.imgBase64);
            dest.writeString(this.img);
            dest.writeString(this.betTime);
            dest.writeString(this.betEndTime);
            dest.writeString(this.betStatTime);
            dest.writeValue(this.totalMoney);
            dest.writeString(this.orderNo);
            dest.writeValue(this.gameId);
            dest.writeString(this.gameName);
            dest.writeString(this.turnNum);
            dest.writeString(this.betContent);
            dest.writeString(this.playName);
            dest.writeString(this.playCode);
            dest.writeDouble(this.oneMoney);
            dest.writeInt(this.img_width);
            dest.writeInt(this.img_height);
            dest.writeString(this.thumbnail);
            dest.writeString(this.winMoney);
            dest.writeString(this.roomId);
            dest.writeInt(this.isKick);
            dest.writeInt(this.isGag);
            dest.writeInt(this.isDelMessage);
            dest.writeInt(this.isBanImg);
            dest.writeInt(this.isViewUserInfo);
            dest.writeInt(this.isSendImg);
            dest.writeInt(this.isSendPacket);
            dest.writeInt(this.isSpeak);
            dest.writeString(this.messageId);
            dest.writeSerializable(this.imgFile);
            dest.writeString(this.imgUrl);
            dest.writeInt(this.showVipEnter);
            dest.writeByte(this.topping ? (byte) 1 : (byte) 0);
            dest.writeString(this.hongbaoId);
            dest.writeString(this.name);
            dest.writeDouble(this.money);
            dest.writeString(this.redPacketId);
            dest.writeString(this.message);
            dest.writeString(this.templateId);
        }

        /**
         * Parcelable requires this field; ChatMessage's Parcel constructor reaches it through
         * readParcelable.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

    }

}
