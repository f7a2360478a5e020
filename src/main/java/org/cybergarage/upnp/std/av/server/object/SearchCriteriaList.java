/*
 * Decides whether a content node matches a list of search criteria. compare scores each criterion
 * against the node through its search capability, folds each AND-linked run into its last member,
 * then ORs what remains.
 */
package org.cybergarage.upnp.std.av.server.object;

import java.util.Vector;

public class SearchCriteriaList extends Vector {
    public SearchCriteriaList() 
    {
    }

    public SearchCriteria getSearchCriteria(int n) {
        return (SearchCriteria)get(n);
    }

    /**
     * Returns the first criterion whose property equals name exactly, or null for a null name or
     * when none matches.
     */
    public SearchCriteria getSearchCriteria(String name) {
        if (name == null)
            return null;
        int searchCount = size();
        for (int n=0; n<searchCount; n++) {
            SearchCriteria searchCri = getSearchCriteria(n);
            String searchCriName = searchCri.getProperty();
            if (name.compareTo(searchCriName) == 0)
                return searchCri;
        }
        return null;
    }
    
    public boolean compare(ContentNode cnode, SearchCapList caps)
    {
        int searchCount = size();
        for (int n=0; n < searchCount; n++) {
            SearchCriteria sc = getSearchCriteria(n);
            String property = sc.getProperty();
            // A criterion with no property, or with no capability to handle it, counts as matched
            // and does not exclude the node.
            if(property == null) {
                sc.setResult(true);
                continue;
            }
            SearchCap cap = caps.getSearchCap(property);
            if(cap == null) {
                sc.setResult(true);
                continue;
            }
            sc.setResult(cap.compare(sc, cnode));
        }

        SearchCriteriaList newSearchCriList = new SearchCriteriaList();
        for (int n=0; n < searchCount; n++) {
            SearchCriteria criteria = getSearchCriteria(n);
            // An AND-linked criterion passes its result into the next one and is dropped. For
            // example, A true AND B false, then C true, leaves B false and C true, so compare
            // returns true. The merged result is written into the stored criteria.
            if(n >= searchCount-1 || !criteria.isLogicalAND()) {
                newSearchCriList.add(new SearchCriteria(criteria));
                continue;
            }
            SearchCriteria nextCriteria = getSearchCriteria(n+1);
            boolean result = criteria.getResult() & nextCriteria.getResult();
            nextCriteria.setResult(result);
        }

        int newSearchCount = newSearchCriList.size();
        for (int n = 0; n < newSearchCount; n++) {
            SearchCriteria criteria = newSearchCriList.getSearchCriteria(n);
            if(criteria.getResult())
                return true;
        }

        return false;
    }
}
