package data.source;

import app.idmap.BidirectionalIdMap;

/**
 * Contract for any object that can hand out its BidirectionalIdMap source.
 */
public interface DataSourceProvider {
    BidirectionalIdMap getSource();
}
