/*
 * Serializable list of ping times in insertion order, with a trimmed average over a batch of
 * exactly ten. Zero and negative entries count as failed pings in both hasBadValue and getAverage.
 */
package nl.valsaro.cne.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PingResult implements Serializable{

	private static final long serialVersionUID = 7337995130657625107L;
	private ArrayList<Integer> results;


	public PingResult(){
		results = new ArrayList<>();
		this.clear();
	}
	
	public void clear() {
		results.clear();
	}
	
	public void add(int ping){
		results.add(ping);
	}
	
	/**
	 * An index outside the list gives 0, the same value as a recorded zero ping.
	 */
	public int getPing(int index) {
		int result = 0;
		try {
			result = results.get(index);
		} catch (Exception e) {
			// Do nothing
		}
		
		return result;
	}
	
	public ArrayList<Integer> getPings() {
		return results;
	}
	
	/**
	 * Returns 0 unless exactly ten pings are held. It sorts the list itself into descending order,
	 * skips (10 - count) / 2 entries at the top and averages the next count positive entries. If
	 * the number of nonpositive entries in that window reaches count / 2 (integer division), the
	 * result is 0. Example: count 6 skips 2, so for 90, 80, ... 10, 0 it uses 70 down to 20 and
	 * returns 270 / 6 = 45. count must not exceed 10.
	 */
	public int getAverage(int count) {
        int result = 0;
        if(this.results.size() == 10) {
            List synchronizedList = Collections.synchronizedList(this.results);
            Collections.sort(synchronizedList, new Comparator<Integer>() {
                @Override
                public int compare(Integer p1, Integer p2) {
                    return p2.compareTo(p1);
                }
            });
            int skip = (this.results.size() - count) / 2;
            float countedRes = 0.0F;
            int countedZero = 0;

            for(int i = 0; i < count; ++i) {
                if(((Integer)synchronizedList.get(i + skip)).intValue() > 0) {
                    countedRes += (float)((Integer)synchronizedList.get(i + skip)).intValue();
                } else {
                    ++countedZero;
                }
            }

            if(countedZero < count / 2) {
                result = Math.round(countedRes / (float)(count - countedZero));
            } else {
                result = 0;
            }
        }

        return result;
    }
	
	public boolean hasBadValue() {
		int len = results.size();
		
		for(int i=0; i<len; i++){
			if (results.get(i) <= 0){
				return true;
			}
		}
		
		return false;
	}

    public int size() {
	    return results.size();
    }
}
