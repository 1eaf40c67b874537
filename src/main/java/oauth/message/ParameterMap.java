package oauth.message;

import oauth.OAuthUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Map from parameter names to sorted sets of their values.
 */
public final class ParameterMap implements Serializable, Map {
    /**
     * Parameter name to SortedSet of string values. TreeMap keeps names in natural order, and each
     * set keeps its values sorted, so iteration order is fully determined.
     */
    private TreeMap entries;
    
    public ParameterMap() {
        super();
        this.entries = new TreeMap();
    }
    
    @Override
    public final void clear() {
        entries.clear();
    }
    
    @Override
    public final boolean containsKey(Object key) {
        return entries.containsKey(key);
    }
    
    @Override
    public final boolean containsValue(Object value) {
        // Matches a single value against every name's set. The sets themselves are never compared
        // as values.
        Collection values = entries.values();
        boolean contains = false;
        
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            if (((SortedSet)iterator.next()).contains(value)) {
                contains = true;
                break;
            }
        }
        
        return contains;
    }
    
    /*
     * @see java.util.Map#entrySet()
     */
    @Override
    public final Set entrySet() {
        return entries.entrySet();
    }
    
    /*
     * @see java.util.Map#get(java.lang.Object)
     */
    @Override
    public final Object get(final Object key) {
        return getValues(key);
    }
    
    private SortedSet getValues(final Object key) {
        return (SortedSet)entries.get(key);
    }
    
    /*
     * @see java.util.Map#isEmpty()
     */
    @Override
    public final boolean isEmpty() {
        return entries.isEmpty();
    }
    
    
    /*
     * @see java.util.Map#keySet()
     */
    @Override
    public final Set keySet() {
        return entries.keySet();
    }
    
    /*
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    @Override
    public final Object put(final Object key, final Object value) {
        // The casts fix the shape of the map: a non-String key or a non-SortedSet value throws
        // ClassCastException. Returns the previous set for the key, or null.
        return (SortedSet)entries.put((String) key, (SortedSet) value);
    }
    
    /**
     * With encodeString, each name's current set is dropped and rebuilt from the source values,
     * encoding each one. Without it, the source sets are stored by reference, not copied.
     */
    public final void putAllParams(Map map, boolean encodeString) {
        
        if (encodeString) {
            Set keys = map.keySet();
            
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                
                SortedSet sortSet = ((SortedSet)map.get(key));
                
                removeValues(key);
                Iterator iter = sortSet.iterator();
                while (iter.hasNext()) {
                    String string = (String)iter.next();
                    addParam(key,string,true);
                }
                getValues(key);
            }
        } else {
            entries.putAll(map);
        }
    }
    
    /*
     * @see java.util.Map#putAll(java.util.Map)
     */
    @Override
    public final void putAll(Map map) {
        entries.putAll(map);
    }
    
    public final SortedSet removeValues(final Object key) {
        return (SortedSet)entries.remove(key);
    }
    
    /*
     * @see java.util.Map#remove(java.lang.Object)
     */
    @Override
    public final Object remove(final Object key) {
        return removeValues(key);
    }
    
    /*
     * @see java.util.Map#size()
     */
    @Override
    public final int size() {
        // Counts values, not names. For example, {a=[1,2], b=[3]} gives 3, while keySet holds 2
        // names.
        int rv = 0;
        for (Iterator iterator = entries.keySet().iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            rv += ((SortedSet)entries.get(key)).size();
        }
        return rv;
    }
    
    
    /*
     * @see java.util.Map#values()
     */
    @Override
    public final Collection values() {
        return entries.values();
    }

    /**
     * Renders one name as name=value pairs joined by '&', in the set's sorted order. The name is
     * looked up and written as stored, so a name stored encoded is not encoded again. Values are
     * appended as stored. Example: a with {1,2} gives a=1&a=2, and an absent name gives a=.
     */
    public final String getEncodedParams(Object string) {
        String key;
        StringBuilder builder = new StringBuilder();
        key = (String)string;        
        
        Set values = (Set)entries.get(key);
        if (values == null) {
            
            string = key + "=";            
        } else {                        
            for (Iterator iter = values.iterator(); iter.hasNext();) {        
                String value = (String) iter.next();    
                builder.append(key + "=" + value);             
                if (iter.hasNext()) {
                    builder.append("&");                    
                }
            }
            string = builder.toString();
        }
        
        return (String) string;
    }
    
    /**
     * Uses the smallest value in quoted form, e.g. realm with {x} gives realm="x". Returns null
     * when the name is absent or its set is empty.
     */
    public final String getFirstValue(final String key) {
        SortedSet values = (SortedSet)entries.get(key);
        String value = null;
        
        if (values != null && !values.isEmpty()) {
            value = (String)values.first();
           
        }
                                
        return (value == null?null:key + "=\"" + value + "\"");
    }
    
    public final String addParam(final String key, String value) {
        return this.addParam(key,value,false);   
    }
    
    
    /**
     * A new name gets an empty set even when value is null, so the name exists with no values.
     * The name is looked up as it is stored, encoded if requested. Returns the value as stored,
     * which is encoded if requested, or null.
     */
    public final String addParam(final String key, String value, boolean encodeString) {
        final String name = encodeString?OAuthUtil.encode(key) : key;
        SortedSet ss = getValues(name);   
        
        if (ss == null) {
            ss = new TreeSet();            
            this.put(name, ss); 
        }
        
        if (value != null) {            
            if (encodeString) {
                value =  OAuthUtil.encode(value);
            }     
            ss.add(value);
        }
        
        
        return value;
    }
    
}
