/*
 * Describes one delivery entry: its id and number, source user and contact details, address, money
 * amounts as text, flags for what the entry allows or has done, a list of ModelTakeMoneyItems, and
 * a local DELIVER_TYPE. Most String getters turn null into an empty string, so callers can display
 * them directly. Id, No and SourceRemark are returned as stored and may be null. deliverType
 * starts at UNKNOWN and changes only through its setter.
 */
package czmy.driver.main.model.receivedata;

import czmy.driver.engine.model.ModelSrlzb;
import czmy.driver.main.model.order.ModelTakeMoneyItems;

import java.util.List;

public class ModelStockDeliverItems extends ModelSrlzb {

    /**
     * Unlike most text fields below, Id and No have no null guard in their getters, so callers may
     * receive null.
     */
    private String Id;
    private String No;
    private String SourceUserId;
    private String SourceUserName;
    private String SourceUserMobile;
    private String SourceRemark;
    private String Address;
    private String ClientName;
    private String ContactPerson;
    private String ContactMobile;
    /**
     * ReceivedQuantity is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int ReceivedQuantity;
    private boolean CanShouKuan;
    /**
     * The package count and money amounts are held as text, so no arithmetic happens here, and a
     * missing value reads back as an empty string, not 0.
     */
    private String TotalPackageCount;
    private String TakeMoney;
    /**
     * This field name starts in lowercase, so it matches the setter's parameter; that is why
     * setHasTakeAmount must use this. to reach it.
     */
    private String hasTakeAmount;
    private String NeedTakeMoneyDisplay;
    private String PayTypeDisplay;
    private String ArriveRemark;
    private String ArriveFeedback;

    /**
     * 可以配送
     */
    private boolean CanDeliver;
    /**
     * 可以到达
     */
    private boolean CanArrive;
    /**
     * 已经配送
     */
    private boolean HasDelivered;

    /**
     * 是否置顶
     */
    private boolean HasTopmost;

    /**
     * 开通扫码支付通道，true：开通，false：未开通
     */
    private boolean QRCodePayEnabled;

    /**
     * Null until set; the getter returns this list itself, not a copy and not an empty list.
     */
    private List<ModelTakeMoneyItems> TakeMoneyItems;

    /**
     * Because it defaults to UNKNOWN, getDeliverType returns null only if null was passed to
     * setDeliverType.
     */
    private DELIVER_TYPE deliverType = DELIVER_TYPE.UNKNOWN;

    /**
     * Each boolean flag in this class starts false, so an entry with no flags set reads as not
     * topmost, not deliverable, not arrivable, not delivered and without QR code pay.
     */
    public boolean isHasTopmost() {
        return HasTopmost;
    }

    public void setHasTopmost(boolean hasTopmost) {
        HasTopmost = hasTopmost;
    }

    /**
     * Unlike the contact and address getters, this one has no null guard, so null passes straight
     * through.
     */
    public String getSourceRemark() {
        return SourceRemark;
    }

    public void setSourceRemark(String sourceRemark) {
        SourceRemark = sourceRemark;
    }

    public boolean isQRCodePayEnabled() {
        return QRCodePayEnabled;
    }

    /**
     * The parameter shadows the field, so this. is required to store it.
     */
    public void setQRCodePayEnabled(boolean QRCodePayEnabled) {
        this.QRCodePayEnabled = QRCodePayEnabled;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public boolean isCanDeliver() {
        return CanDeliver;
    }

    public void setCanDeliver(boolean canDeliver) {
        CanDeliver = canDeliver;
    }

    public boolean isCanArrive() {
        return CanArrive;
    }

    public void setCanArrive(boolean canArrive) {
        CanArrive = canArrive;
    }

    public boolean isCanShouKuan() {
        return CanShouKuan;
    }

    public void setCanShouKuan(boolean canShouKuan) {
        CanShouKuan = canShouKuan;
    }

    public boolean isHasDelivered() {
        return HasDelivered;
    }

    public void setHasDelivered(boolean hasDelivered) {
        HasDelivered = hasDelivered;
    }

    /**
     * Null becomes an empty string here, and most text getters below repeat the same guard; for
     * example, an unset Address reads as an empty string of length 0.
     */
    public String getPayTypeDisplay() {
        return PayTypeDisplay == null ? "" : PayTypeDisplay;
    }

    public void setPayTypeDisplay(String payTypeDisplay) {
        PayTypeDisplay = payTypeDisplay;
    }

    public String getTotalPackageCount() {
        return TotalPackageCount == null ? "" : TotalPackageCount;
    }

    public void setTotalPackageCount(String totalPackageCount) {
        TotalPackageCount = totalPackageCount;
    }

    /**
     * A stored value comes back unchanged, e.g. 12.50 stays 12.50, and null gives an empty string;
     * no numeric formatting is applied.
     */
    public String getTakeMoney() {
        return TakeMoney == null ? "" : TakeMoney;
    }

    public void setTakeMoney(String takeMoney) {
        TakeMoney = takeMoney;
    }

    public String getHasTakeAmount() {
        return hasTakeAmount == null ? "" : hasTakeAmount;
    }

    public void setHasTakeAmount(String hasTakeAmount) {
        this.hasTakeAmount = hasTakeAmount;
    }

    public String getNeedTakeMoneyDisplay() {
        return NeedTakeMoneyDisplay == null ? "" : NeedTakeMoneyDisplay;
    }

    public void setNeedTakeMoneyDisplay(String needTakeMoneyDisplay) {
        NeedTakeMoneyDisplay = needTakeMoneyDisplay;
    }

    public String getClientName() {
        return ClientName == null ? "" : ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getContactPerson() {
        return ContactPerson == null ? "" : ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactMobile() {
        return ContactMobile == null ? "" : ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getArriveRemark() {
        return ArriveRemark == null ? "" : ArriveRemark;
    }

    public void setArriveRemark(String arriveRemark) {
        ArriveRemark = arriveRemark;
    }

    public String getArriveFeedback() {
        return ArriveFeedback == null ? "" : ArriveFeedback;
    }

    public void setArriveFeedback(String arriveFeedback) {
        ArriveFeedback = arriveFeedback;
    }

    /**
     * The source user id is guarded like the display fields, while the entry's own Id is not.
     */
    public String getSourceUserId() {
        return SourceUserId == null ? "" : SourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        SourceUserId = sourceUserId;
    }

    public String getSourceUserName() {
        return SourceUserName == null ? "" : SourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        SourceUserName = sourceUserName;
    }

    public String getSourceUserMobile() {
        return SourceUserMobile == null ? "" : SourceUserMobile;
    }

    public void setSourceUserMobile(String sourceUserMobile) {
        SourceUserMobile = sourceUserMobile;
    }

    public int getReceivedQuantity() {
        return ReceivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        ReceivedQuantity = receivedQuantity;
    }

    public List<ModelTakeMoneyItems> getTakeMoneyItems() {
        return TakeMoneyItems;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list are seen
     * through getTakeMoneyItems.
     */
    public void setTakeMoneyItems(List<ModelTakeMoneyItems> takeMoneyItems) {
        TakeMoneyItems = takeMoneyItems;
    }

    public DELIVER_TYPE getDeliverType() {
        return deliverType;
    }

    /**
     * This is the only way deliverType leaves UNKNOWN; passing null here makes the getter return
     * null.
     */
    public void setDeliverType(DELIVER_TYPE deliverType) {
        this.deliverType = deliverType;
    }

    /**
     * Four states: UNKNOWN is the field default, and the other three are reached only through
     * setDeliverType.
     */
    public enum DELIVER_TYPE {
        UNSEND, UN_RECEIPT, COMPLETE, UNKNOWN
    }
}
