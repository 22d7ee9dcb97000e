/*
 * Holds a reply with an optional list of ElecFenceAccount entries, as a one-element ASN.1
 * sequence. A null list marks it as absent, which isAccountListPresent tests. The coder gets its
 * prepared data once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1Sequence(name="MP_ElecFenceAccountListResp", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceAccountListResp implements IASN1PreparedElement
{
	/**
	 * When present, the list must hold 1 to 10 entries. An empty collection is non-null, so
	 * isAccountListPresent reports it as present even though it is below the minimum; use null for
	 * no accounts.
	 */
	@ASN1Element(name = "accountList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "accountList", isSetOf = false)
    @ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 10L)	
    private Collection<ElecFenceAccount> accountList = null;
	
	/**
	 * Returns the stored reference, not a copy.
	 */
	public Collection<ElecFenceAccount> getAccountList()
	{
		return accountList;
	}
	
	public boolean isAccountListPresent()
	{
		return (accountList != null);
	}
	
	public void setAccountList(Collection<ElecFenceAccount> value)
	{
		this.accountList = value;
	}
	
	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is built once when the class is initialised and returned for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceAccountListResp.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
