/*
 * Describes a single message as an ASN.1 SEQUENCE. An identifier, a short type code, a title, a
 * timestamp and a sender are mandatory, while a list of content identifiers and a content body are
 * optional. Title, sender and content are octet strings held as byte arrays, so their text
 * encoding is left to the caller, and the getters return the stored arrays themselves. The
 * BinaryNotes coder reads the annotations through the shared prepared data built once for the
 * class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.List;

@ASN1Sequence(name = "Message", isSet = false)
@ASN1PreparedElement
public class Message implements IASN1PreparedElement
{
    /**
     * The range 0..2^48 − 1 (281474976710655) exceeds Integer, so the identifier is a Long.
     */
    @ASN1Element(name = "messageId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Integer(name = "")
    private Long messageId = null;

    /**
     * At most 3 characters by its size constraint.
     */
    @ASN1Element(name = "messageType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1SizeConstraint(max = 3)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String messageType = null;

    /**
     * Octet string with a 1..128 range, so an empty array falls below the lower bound.
     */
    @ASN1Element(name = "title", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1L, max = 128L)
    private byte[] title = null;

    @ASN1Element(name = "messageTime", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    private Timestamp messageTime = null;

    /**
     * Same octet-string shape as title, with a tighter 1..64 range.
     */
    @ASN1Element(name = "sender", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 1L, max = 64L)
    private byte[] sender = null;

    /**
     * Holds 1 to 256 entries when present. Leave it null, not empty, to omit it.
     */
    @ASN1Element(name = "contentIdList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1SequenceOf(name = "contentIdList", isSetOf = false)
    private List<ContentId> contentIdList = null;

    /**
     * The largest element, ranged 1..2048. Null means absent, as isContentPresent reports.
     */
    @ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(6)
    @ASN1ValueRangeConstraint(min = 1L, max = 2048L)
    private byte[] content = null;


    public Long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Long value) {
        this.messageId = value;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String value) {
        this.messageType = value;
    }

    /**
     * Hands back the stored array, so writes into it change this message.
     */
    public byte[] getTitle() {
        return this.title;
    }

    public void setTitle(byte[] value) {
        this.title = value;
    }

    public Timestamp getMessageTime() {
        return this.messageTime;
    }

    public void setMessageTime(Timestamp value) {
        this.messageTime = value;
    }

    public byte[] getSender() {
        return this.sender;
    }

    public void setSender(byte[] value) {
        this.sender = value;
    }

    public List<ContentId> getContentIdList() {
        return this.contentIdList;
    }

    public boolean isContentIdListPresent() {
        return this.contentIdList != null;
    }

    public void setContentIdList(List<ContentId> value) {
        this.contentIdList = value;
    }

    public byte[] getContent() {
        return this.content;
    }

    public boolean isContentPresent() {
        return this.content != null;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }


    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Message.class);
}
