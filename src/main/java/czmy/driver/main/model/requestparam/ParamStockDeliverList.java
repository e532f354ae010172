/*
 * Holds the filter and paging fields of a stock delivery list search, all kept as Strings, so even
 * the counts and the row-summary switch travel as text. RequestSearchStockDeliverList builds a
 * fresh instance on each setter call and fills either Flag, ScanNo, TakeCount and SkipCount, or
 * DeliverId alone. The other fields stay null unless something else sets them.
 */
package czmy.driver.main.model.requestparam;

import czmy.driver.engine.model.ModelSrlzb;

public class ParamStockDeliverList extends ModelSrlzb
{
    private String Id;

    private String DeliverId;

    private String Flag;

    private String ScanNo;

    private String TimeTag;

    private String TimeFrom;

    private String TimeTo;

    private String OrderBy;

    /**
     * These are Strings rather than ints, so a caller passes text such as "20" and no range check
     * happens here; an unset count stays null, not zero.
     */
    private String TakeCount;

    private String SkipCount;

    /**
     * Also a String, so any text is accepted; no code shown sets it.
     */
    private String IncludeRowSummary;


    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getDeliverId()
    {
        return DeliverId;
    }

    public void setDeliverId(String deliverId)
    {
        DeliverId = deliverId;
    }

    public String getFlag()
    {
        return Flag;
    }

    public void setFlag(String flag)
    {
        Flag = flag;
    }

    public String getScanNo()
    {
        return ScanNo;
    }

    public void setScanNo(String scanNo)
    {
        ScanNo = scanNo;
    }

    public String getTimeTag()
    {
        return TimeTag;
    }

    public void setTimeTag(String timeTag)
    {
        TimeTag = timeTag;
    }

    public String getTimeFrom()
    {
        return TimeFrom;
    }

    public void setTimeFrom(String timeFrom)
    {
        TimeFrom = timeFrom;
    }

    public String getTimeTo()
    {
        return TimeTo;
    }

    public void setTimeTo(String timeTo)
    {
        TimeTo = timeTo;
    }

    public String getOrderBy()
    {
        return OrderBy;
    }

    public void setOrderBy(String orderBy)
    {
        OrderBy = orderBy;
    }

    public String getTakeCount()
    {
        return TakeCount;
    }

    public void setTakeCount(String takeCount)
    {
        TakeCount = takeCount;
    }

    public String getSkipCount()
    {
        return SkipCount;
    }

    public void setSkipCount(String skipCount)
    {
        SkipCount = skipCount;
    }

    public String getIncludeRowSummary()
    {
        return IncludeRowSummary;
    }

    public void setIncludeRowSummary(String includeRowSummary)
    {
        IncludeRowSummary = includeRowSummary;
    }
}
