/*
 * Models an ASN.1 SEQUENCE that holds an integer type code and a sequence-of FileContent items.
 * The BinaryNotes coders read and write it through its annotations and the shared prepared data.
 * Both fields are marked non-optional.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "MPResourceUploadReq", isSet = false)
public class MPResourceUploadReq implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPResourceUploadReq.class);

    /**
     * Held as a boxed Integer, which stays null until set; it is annotated with the range 0
     * through 9.
     */
    @ASN1Integer(name = "")
    @ASN1Element(name = "type", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 9)
    private Integer type = null;

    /**
     * Encoded as a SEQUENCE OF (isSetOf is false), so element order matters, and it is annotated
     * with bounds of 1 to 20. setFileContents keeps the caller's collection reference, so later
     * changes to that collection show up here.
     */
    @ASN1SequenceOf(name = "fileContents", isSetOf = false)
    @ASN1Element(name = "fileContents", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 1, max = 20)
    private Collection<FileContent> fileContents = null;

    public Integer getType(){
        return type;
    }

    public void setType(Integer value){
        this.type = value;
    }

    public Collection<FileContent> getFileContents(){
        return fileContents;
    }

    public void setFileContents(Collection<FileContent> value){
        this.fileContents = value;
    }

    /**
     * Empty because neither field declares a default value.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
