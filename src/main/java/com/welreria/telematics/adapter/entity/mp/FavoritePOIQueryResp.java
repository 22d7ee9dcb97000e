/*
 * Carries a count and an optional list of PoiFavorite entries as an ASN.1 SEQUENCE that
 * BinaryNotes encodes or decodes through the field annotations. Whether the list goes on the wire
 * depends on the field being non-null, which isPoiFavoriteListPresent reports.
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

@ASN1Sequence(name = "FavoritePOIQueryResp", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class FavoritePOIQueryResp implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FavoritePOIQueryResp.class);
  
  /**
   * Mandatory count in the range 0 to 2^48 − 1, held in a Long because that bound is beyond an
   * Integer.
   */
  @ASN1Element(name = "totalNum", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Integer(name = "" )
  @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L  )
  @ASN1Order(0)
  private Long totalNum = null;
  
  /**
   * Optional list that, when present, must hold 1 to 256 entries; null means absent.
   */
  @ASN1Element(name = "poiFavoriteList", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
  @ASN1SequenceOf(name = "poiFavoriteList", isSetOf = false )
  @ASN1ValueRangeConstraint(min = 1, max = 256  )
  @ASN1Order(1)
  private Collection<PoiFavorite> poiFavoriteList = null;
  
  public Long getTotalNum() {
    return this.totalNum;
  }
  
  public void setTotalNum(final Long value) {
    this.totalNum = value;
  }
  
  public Collection<PoiFavorite> getPoiFavoriteList() {
    return this.poiFavoriteList;
  }
  
  /**
   * Checks only for null, so an empty collection counts as present even though it is below the
   * declared minimum of one entry.
   */
  public boolean isPoiFavoriteListPresent() {
    return this.poiFavoriteList != null;
  }
  
  public void setPoiFavoriteList(final Collection<PoiFavorite> value) {
    this.poiFavoriteList = value;
  }
  
  /**
   * Sets nothing, so the list stays null and therefore absent until a setter supplies it.
   */
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
