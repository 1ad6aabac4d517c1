/*
 * Maps int keys to values through two parallel arrays kept sorted by key and searched by binary
 * search. Removal marks a slot with a shared sentinel instead of shifting later entries. size,
 * keyAt and valueAt first compact the arrays, so their indices count only live entries. get and
 * remove search the raw arrays and skip marked slots.
 */
package android.support.v4.util;

public final class IntSparseArray<E>{
	
	// Marks removed slots until the next compaction
	private static final Object TOMBSTONE=new Object();
	private boolean needsCompact=false;
	
	// Returns the index of the key, or the complement of its insertion point when absent
	private static int binarySearch(int[] ints,int i,int j,int key){
		int k=-1;
		int l;
		for(l=i+j;l-k>1;){
			int mid=(l+k)/2;
			if(ints[mid]<key)
				k=mid;
			else
				l=mid;
		}
		if(l==i+j)
			return ~(i+j);
		if(ints[l]!=key)
			l^=0xffffffff;
		return l;
	}
	
	private void compact(){
		int i=size;
		int keyArray[]=keys;
		Object valueArray[]=values;
		int k=0;
		// Live entries slide left in their existing order, so the keys stay sorted.
		for(int j=0;j<i;j++){
			Object obj=valueArray[j];
			if(obj!=TOMBSTONE){
				if(j!=k){
					keyArray[k]=keyArray[j];
					valueArray[k]=obj;
				}
				k++;
			}
		}
		
		needsCompact=false;
		size=k;
	}
	
	/**
	 * Example: idealSize(10) multiplies to 40, the first bound that fits is 64-12=52, and it
	 * returns 13 slots.
	 */
	private static int idealSize(int i){
		i*=4;
		for(int j=4;j<32;j++)
			if(i<=((1<<j)-12)){
				i=(1<<j)-12;
				break;
			}
		
		return i/4;
	}
	
	private int keys[];
	private int size;
	private Object values[];
	
	private IntSparseArray(int i){
		i=idealSize(10);
		
		keys=new int[i];
		values=new Object[i];
		size=0;
	}
	
	public IntSparseArray(){
		this(10);
	}
	
	public final E get(int i){
		i=binarySearch(keys,0,size,i);
		if(i>=0&&values[i]!=TOMBSTONE)
			return (E)values[i];
		return null;
	}
	
	public final void remove(int i){
		i=binarySearch(keys,0,size,i);
		if(i>=0&&values[i]!=TOMBSTONE){
			values[i] = TOMBSTONE;
			needsCompact = true;
		}
	}
	
	public final void removeAt(int i){
		if(values[i] != TOMBSTONE){
	        values[i] = TOMBSTONE;
	        needsCompact = true;
	    }
	}
	
	public final int size(){
		if(needsCompact)
			compact();
		return size;
	}

	public final int keyAt(int i){
		if(needsCompact)
			compact();
		return keys[i];
	}
	
	public final E valueAt(int i){
		if(needsCompact)
			compact();
		return (E)values[i];
	}
	
	public final void clear(){
		int size = this.size;
	    Object[] values = this.values;

	    for (int i = 0; i < size; i++) {
	        values[i] = null;
	    }

	    this.size = 0;
	    this.needsCompact = false;
	}
}
