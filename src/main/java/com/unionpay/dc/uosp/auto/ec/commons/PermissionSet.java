/*
 * Records permission ids that a role grants or denies in seven scopes: per project, per adaptor,
 * all projects, all adaptors, message, notice and online. The assignsPermTo* methods fill the
 * enabled collections, and the forbidsPermTo* methods fill parallel forbidden ones. Per-name
 * scopes map a name to a List of ids created on first use; the other scopes are plain Lists. merge
 * folds another set in by appending, so ids can repeat. Queries such as checkPermission,
 * isTaskAdmin and the getRelated* methods read both sides, and there a forbidden entry beats an
 * enabled one.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has two types of role and permission settings, adaptor related and project related.
 * Each kind (single adaptor, single project, all adaptors, all projects, message, notice, online)
 * is kept both as enabled and as disabled permissions.
 */
public class PermissionSet implements Serializable{
	public PermissionSet(){}

	/**
	 * Collects the adaptors, out of allAdaptorNames, on which this set grants at least one
	 * permission. In the first pass, each all-adaptor id that is not forbidden for all adaptors
	 * grants every listed adaptor, except those whose own forbidden list holds that id. In the
	 * second pass, an adaptor with a non-empty own list counts unless its forbidden list covers
	 * that whole list. Example: all-adaptor [p1], names [A, B] and B forbidden [p1] give {A}.
	 */
	public Set getRelatedAdaptorNames( Collection allAdaptorNames){
		Set result = new HashSet();
		String perm  = null;
		Iterator iter = _allAdpPerms.iterator();
		while( iter.hasNext()){
			perm = ( String )iter.next();
			if( ! _fbdAllAdpPerms.contains( perm)){
				Iterator iterator = allAdaptorNames.iterator();
				while( iterator.hasNext()){
					String adaptorName = ( String )iterator.next();
					List adapForbiddenPerms = ( List) _fbdAdpsPerms.get( adaptorName);
					if( adapForbiddenPerms != null && adapForbiddenPerms.contains( perm)){
						// permissions to this adaptor were disabled
					}else{
						result.add( adaptorName);
					}				
				}
			}
		}
		
		Iterator iter1 = _adpsPerms.keySet().iterator();
		while( iter1.hasNext()){
			String adaptorName = ( String )iter1.next();
			
			// Adaptors outside the caller's collection are never returned, even when they have
			// permissions here.
			if( ! allAdaptorNames.contains( adaptorName)){
				continue;
			}
			
			List adaptorPerms = ( List )_adpsPerms.get( adaptorName );
			if( adaptorPerms == null || adaptorPerms.size() == 0){
				continue;
			}
			
			if( ! _fbdAdpsPerms.containsKey( adaptorName)){
				result.add( adaptorName);
				continue;
			}
			
			List forbiddenPerms = ( List )_fbdAdpsPerms.get( adaptorName);
			// With containsAll, one surviving id is enough: own [p1, p2] with forbidden [p1] still
			// adds the adaptor below.
			if( forbiddenPerms != null && forbiddenPerms.containsAll( adaptorPerms)){
				continue;
			}
			
			result.add( adaptorName);
		}
		
		return result;
	}
	
	/**
	 * Uses the same two-pass rule as getRelatedAdaptorNames, applied to the all-project and
	 * per-project collections.
	 */
	public Set getRelatedProjectNames( Collection allProjectNames){
		Set result = new HashSet();
		String perm  = null;
		Iterator iter = _allPrjPerms.iterator();
		while( iter.hasNext()){
			perm = ( String )iter.next();
			if( ! _fbdAllPrjPerms.contains( perm)){
				Iterator iterator = allProjectNames.iterator();
				while( iterator.hasNext()){
					String projectName = ( String )iterator.next();
					List prjForbiddenPerms = ( List) _fbdPrjsPerms.get( projectName);
					if( prjForbiddenPerms != null && prjForbiddenPerms.contains( perm)){
						// permissions to this project were disabled
					}else{
						result.add( projectName);
					}				
				}
			}
		}
		
		Iterator iter1 = _prjsPerms.keySet().iterator();
		while( iter1.hasNext()){
			String projectName = ( String )iter1.next();
			
			if( ! allProjectNames.contains( projectName)){
				continue;
			}
			
			List projectPerms = ( List )_prjsPerms.get( projectName );
			if( projectPerms == null || projectPerms.size() == 0){
				continue;
			}
			
			if( ! _fbdPrjsPerms.containsKey( projectName)){
				result.add( projectName);
				continue;
			}
			
			List forbiddenPerms = ( List )_fbdPrjsPerms.get( projectName);
			if( forbiddenPerms != null && forbiddenPerms.containsAll( projectPerms)){
				continue;
			}
			
			result.add( projectName);
		}
		
		return result;
	}
	/**
	 * 
	 * @param isEnable: true 返回enable, false 返回disable
	 */
	public Set getProjectNames( boolean isEnable){
		// Returns the map's live key view, so a name can appear here even when its list is empty.
		return isEnable ? _prjsPerms.keySet() : _fbdPrjsPerms.keySet();
	}
	
	/**
	 * 
	 * @param isEnable: true 返回enable, false 返回disable
	 */
	public Set getAdaptorNames( boolean isEnable){
		return isEnable ? _adpsPerms.keySet() : _fbdAdpsPerms.keySet();
	}
	
	
	/**
	 * Appends without a duplicate check, so assigning the same id twice stores it twice; the list
	 * for a new project is created here.
	 */
	public void assignsPermToPrj( String prjName, String permId){
		List prjPerms = ( List )_prjsPerms.get( prjName);
		if( prjPerms == null){
			prjPerms = new ArrayList();
			_prjsPerms.put( prjName, prjPerms);
		}
		prjPerms.add( permId);
	}
	
	public void assignsPermToAdp(String adpName, String permId){
		List adpPerms = ( List )_adpsPerms.get( adpName);
		if( adpPerms == null){
			adpPerms = new ArrayList();
			_adpsPerms.put( adpName, adpPerms);
		}
		adpPerms.add( permId);
	}
	
	public void assignsPermToAllPrj( String permId){
		_allPrjPerms.add( permId);
	}
	
	public void assignsPermToAllAdp( String permId){
		_allAdpPerms.add( permId);
	}
	
	public void assignsPermToMessage( String permId){
		_messagePerms.add( permId);
	}
	
	public void assignsPermToNotice( String permId){
		_noticePerms.add( permId);
	}

	public void assignsPermToOnline( String permId){
		_onlinePerms.add(permId);
	}
	/**
	 * Forbidding does not remove the id from the enabled collections; both are kept, and the query
	 * methods decide which one wins.
	 */
	public void forbidsPermToPrj( String prjName, String permId){
		List fbdPrjPerms = ( List)_fbdPrjsPerms.get( prjName);
		if( fbdPrjPerms == null){
			fbdPrjPerms = new ArrayList();
			_fbdPrjsPerms.put( prjName, fbdPrjPerms);
		}
		fbdPrjPerms.add( permId);
	}
	
	public void forbidsPermToAdp(String adpName, String permId){
		List fbdAdpPerms = ( List ) _fbdAdpsPerms.get( adpName);
		if( fbdAdpPerms == null){
			fbdAdpPerms = new ArrayList();
			_fbdAdpsPerms.put( adpName, fbdAdpPerms);
		}
		fbdAdpPerms.add( permId);
	}
	
	public void forbidsPermToAllPrj( String permId){
		_fbdAllPrjPerms.add( permId);
	}
	
	public void forbidsPermToAllAdp( String permId){
		_fbdAllAdpPerms.add( permId);
	}
	
	public void forbidsPermToMessage( String permId){
		_fbdMessagePerms.add( permId);
	}
	
	public void forbidsPermToNotice( String permId){
		_fbdNoticePerms.add( permId);
	}

	public void forbidsPermToOnline( String permId){
		_fbdOnlinePerms.add(permId);
	}

	/**
	 * For an unknown project this returns a fresh empty list that is not stored, so adding to it
	 * changes nothing here; for a known project it returns the stored list itself.
	 */
	public List getPrjPerms(String prjName){
		Object prjPerms = _prjsPerms.get( prjName);
		if( prjPerms == null){
			return new ArrayList();
		}
		return( List )prjPerms;
	}
	
	public List getAdpPerms(String adpName) {
		Object adpPerms = _adpsPerms.get( adpName);
		if( adpPerms == null){
			return new ArrayList();
		}
		return (List)adpPerms;
	}
	
	/**
	 * Returns the field itself, so changes made by the caller alter this set.
	 */
	public List getAllPrjPerms(){
		return _allPrjPerms;
	}
	
	public List getAllAdpPerms(){
		return _allAdpPerms;
	}
	
	public List getMessagePerms(){
		return _messagePerms;
	}
	
	public List getNoticePerms(){
		return _noticePerms;
	}

	public List getOnlinePerms(){
		return _onlinePerms;
	}
	
	public List getForbiddenPrjPerms(String prjName){
		List fbdPrjPerms = ( List)_fbdPrjsPerms.get( prjName);
		if( fbdPrjPerms == null){
			return new ArrayList();			
		}
		return fbdPrjPerms;
	}
	
	public List getForbiddenAdpPerms(String adpName){
		List fbdAdpPerms = ( List ) _fbdAdpsPerms.get( adpName);
		if( fbdAdpPerms == null){
			return new ArrayList();
		}
		return fbdAdpPerms;
	}
	
	public List getForbiddenAllPrjPerms(){
		return _fbdAllPrjPerms;
	}
	
	public List getForbiddenAllAdpPerms(){
		return _fbdAllAdpPerms;
	}
	
	public List getForbiddenMessagePerms(){
		return _fbdMessagePerms;
	}
	
	public List getForbiddenNoticePerms(){
		return _fbdNoticePerms;
	}

	public List getForbiddenOnlinePerms(){
		return _fbdOnlinePerms ;
	}
	
	/**
	 * Folds another set into this one. For the per-name maps, a name new here gets a copy of the
	 * other list and an existing name has the other ids appended; flat lists are appended. Nothing
	 * is deduplicated, so merging the same set twice doubles every id. A null argument is ignored.
	 */
	public void merge( PermissionSet permSet){
		if( permSet == null){
			return;
		}
		
		Set   keys = null;
		String name = null;
		List   ids  = null;

		keys = permSet._prjsPerms.keySet();
		Iterator iter = keys.iterator();
		while( iter.hasNext()){
			name = ( String )iter.next();
			ids  = ( List)permSet._prjsPerms.get( name);
			List prjPerms = ( List)_prjsPerms.get( name);
			if( prjPerms == null){
				// Copying the list keeps later assigns on this set from writing into the other
				// set's list.
				_prjsPerms.put( name, new ArrayList( ids));
			}else{
				prjPerms.addAll( ids);
			}
		}
		
		keys = permSet._adpsPerms.keySet();
		Iterator iter1 = keys.iterator();
		while( iter1.hasNext()){
			name = ( String )iter1.next();
			ids  = ( List )permSet._adpsPerms.get( name);
			List adpPerms = ( List) _adpsPerms.get( name);
			if( adpPerms == null){
				_adpsPerms.put( name, new ArrayList( ids));
			}else{
				adpPerms.addAll( ids);
			}
		}
		
		_allPrjPerms.addAll( permSet._allPrjPerms);
		_allAdpPerms.addAll( permSet._allAdpPerms);		
		_messagePerms.addAll( permSet._messagePerms);
		_noticePerms.addAll( permSet._noticePerms);
		_onlinePerms.addAll( permSet._onlinePerms);
		//  ↑ 处理 enable permission
		
		keys = permSet._fbdPrjsPerms.keySet();
		Iterator iter2 = keys.iterator();
		while( iter2.hasNext()){
			name = ( String )iter2.next();
			ids  = ( List )permSet._fbdPrjsPerms.get( name);
			List fbdPrjPerms = ( List) _fbdPrjsPerms.get( name);
			if( fbdPrjPerms == null){
				_fbdPrjsPerms.put( name, new ArrayList( ids));
			}else{
				fbdPrjPerms.addAll( ids);
			}
		}
		
		keys = permSet._fbdAdpsPerms.keySet();
		Iterator iter3 = keys.iterator();
		while( iter3.hasNext()){
			name = ( String )iter3.next();
			ids  = ( List )permSet._fbdAdpsPerms.get( name);
			List fbdAdpPerms = ( List) _fbdAdpsPerms.get( name);
			if( fbdAdpPerms == null){
				_fbdAdpsPerms.put( name, new ArrayList( ids));
			}else{
				fbdAdpPerms.addAll( ids);
			}
		}
		
		_fbdAllPrjPerms.addAll( permSet._fbdAllPrjPerms);
		_fbdAllAdpPerms.addAll( permSet._fbdAllAdpPerms);		
		_fbdMessagePerms.addAll( permSet._fbdMessagePerms);
		_fbdNoticePerms.addAll( permSet._fbdNoticePerms);
		_fbdOnlinePerms.addAll(permSet._fbdOnlinePerms);
		//  ↑ 处理 fbd permission
	}
	
	// whether a permission is forbidden for all projects
	public boolean allProjectForbid( String permId){
		if( _fbdAllPrjPerms.contains( permId)){
			return true;
		}
		return false;
	}
	
	//type = 0:project  1:AllProject  2:Adaptor  3: AllAdaptor  4:Message  5:Notice  6:Online
	public int checkPermission( int type, String prjAdpName, String permId){
		 // 1 enable  2 disable  3 not set
		if( type == 0){
			// For type 0, checks run from strongest to weakest: this project's forbidden list, the
			// all-project forbidden list, the all-project grant, then this project's grant. The
			// first hit decides, so a disable beats any enable. Example: p granted for all
			// projects but forbidden for X returns 2 for X and 1 for any other project.
			List prjDisabledPerms= (List)_fbdPrjsPerms.get(prjAdpName);
			if( prjDisabledPerms != null && prjDisabledPerms.contains( permId)){
				return 2;
			}
			if( _fbdAllPrjPerms.contains( permId)){
				return 2;
			}			
			if( _allPrjPerms.contains( permId)){
				return 1;
			}
			
			List prjPerms = ( List)_prjsPerms.get( prjAdpName);
			if( prjPerms != null && prjPerms.contains( permId)){
				return 1;
			}
			return 3;
		} if( 2 == type){
			// Mirrors the project branch, using the adaptor collections.
			List adpDisabledPerms = ( List)_fbdAdpsPerms.get( prjAdpName);
			if( adpDisabledPerms != null && adpDisabledPerms.contains( permId)){
				return 2;
			}
			if( _fbdAllAdpPerms.contains( permId)){
				return 2;
			}
			if( _allAdpPerms.contains( permId)){
				return 1;
			}
			
			List adpPerms = ( List)_adpsPerms.get( prjAdpName);
			if( adpPerms != null && adpPerms.contains( permId)){
				return 1;
			}
			return 3;
		}else if(  1 == type){
			// prjAdpName is not used
			if( _fbdAllPrjPerms.contains( permId)){
				return 2;
			}
			if( _allPrjPerms.contains( permId)){
				return 1;
			}
			return 3;
		}else if( 3 == type){
			// prjAdpName is not used
			if( _fbdAllAdpPerms.contains( permId)){
				return 2;
			}
			if( _allAdpPerms.contains( permId)){
				return 1;
			}
			return 3;
		}else if( 4 == type){
			// prjAdpName is not used
			if( _fbdMessagePerms.contains( permId)){
				return 2;
			}
			if( _messagePerms.contains( permId)){
				return 1;
			}
			return 3;
		}else if( 5 == type){
			if( _fbdNoticePerms.contains( permId)){
				return 2;
			}
			if( _noticePerms.contains( permId)){
				return 1;
			}
		}else if( 6 == type){
			if(_fbdOnlinePerms.contains(permId)){
				return 2;
			}
			if(_onlinePerms.contains(permId)){
				return 1;
			}
		}
		// Notice and online fall through to here when neither of their lists holds the id, as does
		// any type outside 0 to 6, so all of these return 3.
		return 3;
	}
	
	//    enable
	
	public boolean hasPermToPrj( String prjName, String permId){
		// Checks only this project's enabled list; unlike checkPermission, it ignores all-project
		// grants and every forbidden list.
		List prjPerms = ( List )_prjsPerms.get( prjName);
		if( prjPerms == null){
			return false;
		}
		return prjPerms.contains( permId);
	}
	
	public boolean hasPermToAdp(String adpName, String permId){
		List adpPerms = ( List )_adpsPerms.get( adpName);
		if( adpPerms == null){
			return false;
		}
		return adpPerms.contains( permId);
	}
	
	/**
	 * Names the projects for which the id is denied. When the id is forbidden for all projects,
	 * the result is only the projects that have their own enabled entries here, not every project;
	 * otherwise it is the projects whose own forbidden list holds the id.
	 */
	public Collection projectCanNotCharge( String permId){
		Collection result = new HashSet();
		
		if( _fbdAllPrjPerms.contains( permId)){
			result.addAll( _prjsPerms.keySet());
			return result;
		}
		
		Iterator iter = _fbdPrjsPerms.entrySet().iterator();
		while( iter.hasNext()){
			Map.Entry entry = ( Map.Entry)iter.next();
			String prjName = ( String )entry.getKey();
			if( (( List)entry.getValue()).contains( permId)){
				result.add( prjName);
			}									
		}
		return result;
	}
		
	/**
	 * True when the pTaskAdmin id survives somewhere on the project side. An all-project forbid
	 * gives false at once, and an all-project grant gives true; otherwise any project that grants
	 * the id without also forbidding it is enough. Example: granted for X and Y but forbidden for
	 * X only gives true through Y.
	 */
	public boolean isTaskAdmin(){
		String permId = "pTaskAdmin";
		
		if( _fbdAllPrjPerms.contains( permId)){
			return false;
		}
		
		if( _allPrjPerms.contains( permId)){
			return true;
		}
		
		Iterator iter = _prjsPerms.entrySet().iterator();
		while( iter.hasNext()){
			Map.Entry entry = ( Map.Entry)iter.next();
			String prjName = ( String )entry.getKey();
			List  value = ( List ) entry.getValue();
			
			if( value.contains( permId)){
				List fbdPerms = ( List)_fbdPrjsPerms.get( prjName);
				if( fbdPerms != null && fbdPerms.contains( permId)){
					continue;
				}else{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Reads only the enabled list; a matching forbidden entry is not consulted.
	 */
	public boolean hasPermToAllPrj(String permId){
		return _allPrjPerms.contains( permId);
	}
	
	public boolean hasPermToAllAdp( String permId){
		return _allAdpPerms.contains( permId);
	}
	
	public boolean hasPermToMessage( String permId){
		return _messagePerms.contains( permId);
	}

	public boolean hasPermToNotice(String permId) {
		return _noticePerms.contains( permId);
	}

	public boolean hasPermToOnline(String permId){
		return _onlinePerms.contains(permId);
	}

	//   disable		
	public boolean isPermFbddenToPrj( String prjName, String permId){
		// Looks only at this project's own forbidden list, not at the all-project one.
		List fbdPrjPerms = ( List) _fbdPrjsPerms.get( prjName);
		if( fbdPrjPerms == null){
			return false;
		}
		return fbdPrjPerms.contains( permId);
	}
	
	public boolean isPermFbddenToAdp( String adpName, String permId){
		List fbdAdpPerms = ( List)_fbdAdpsPerms.get( adpName);
		if( fbdAdpPerms == null){
			return false;
		}
		return fbdAdpPerms.contains( permId);
	}
	
	public boolean isPermFbddenToAllPrj( String permId){
		return _fbdAllPrjPerms.contains( permId);
	}
	
	public boolean isPermFbddenToAllAdp( String permId){
		return _fbdAllAdpPerms.contains( permId);
	}
	
	public boolean isPermFbddenToMessage( String permId){
		return _fbdMessagePerms.contains( permId);
	}

	public boolean isPermFbdenToNotice(String permId){
		return _fbdNoticePerms.contains( permId);
	}

	public boolean isPermFbddenToOnline(String permId){
		return _fbdOnlinePerms.contains( permId);
	}
	
	/**
	 * Prints the enabled collections, then the forbidden ones, with each id followed by a colon.
	 * The message, notice and online lists all print under the "message" title, because each
	 * passes isMessage true.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("enabled perms:\n");
		buffer.append( mapToString( _prjsPerms, true));
		buffer.append( mapToString( _adpsPerms, false));
		buffer.append( listToString( _allPrjPerms, true, false));
		buffer.append( listToString( _allAdpPerms, false, false));
		buffer.append( listToString( _messagePerms, false, true));
		buffer.append( listToString( _noticePerms, false, true));
		buffer.append( listToString( _onlinePerms, false, true));
		
		buffer.append("disabled:\n");
		buffer.append( mapToString( _fbdPrjsPerms, true));
		buffer.append( mapToString( _fbdAdpsPerms, false));
		buffer.append( listToString( _fbdAllPrjPerms, true, false));
		buffer.append( listToString( _fbdAllAdpPerms, false, false));
		buffer.append( listToString( _fbdMessagePerms, false, true));
		buffer.append( listToString( _fbdNoticePerms, false, true));
		buffer.append( listToString( _fbdOnlinePerms, false, true));
		
		return buffer.toString();
	}

	/**
	 * Each map entry prints as the title, then the name run straight into its ids, then a newline;
	 * every value must be a List or the cast fails.
	 */
	private String mapToString( Map map, boolean isPrj){
		StringBuffer buffer = new StringBuffer();
		if( map == null){
			return "";
		}
		
		String title = null;
		if( isPrj){
			buffer.append( "single project permission :\n");
			title = "project: ";
		}else{
			buffer.append( "single adaptor's permission :\n");
			title = "adaptor: ";
		}
		
		Iterator iter = map.keySet().iterator();
		while( iter.hasNext()){
			Object key = ( Object ) iter.next();
			buffer.append( title).append( key);
			Iterator inner = (( List) map.get( key)).iterator();
			while( inner.hasNext()){
				buffer.append( inner.next()).append( ":");
			}
			buffer.append("\n");
		}
		return buffer.toString();
	}

	/**
	 * When choosing the title, isMessage takes precedence over isPrj.
	 */
	public String listToString( List list, boolean isPrj, boolean isMessage){
		if( list == null){
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		String title = null;
		if( isMessage){
			title = "message";
		}else{
			title = isPrj ? "project" : "adaptor";
		}
		buffer.append("all ").append( title).append( "permissions : \n");
		Iterator iter = list.iterator();
		while( iter.hasNext()){
			buffer.append( iter.next()).append( ":");
		}
		buffer.append("\n");
		return buffer.toString();
	}

	      /**
	       * Maps a project name to a List of permission id Strings granted for that project; merge
	       * reads this field on another instance directly.
	       */
	      public Map _prjsPerms		= new HashMap();
	      public Map _adpsPerms		= new HashMap();
	      /**
	       * Lists the ids granted for every project; checkPermission consults it after both
	       * forbidden checks.
	       */
	      public List _allPrjPerms	= new ArrayList();
	      public List _allAdpPerms	= new ArrayList();
	      public List _messagePerms	= new ArrayList();
	      public List _noticePerms  = new ArrayList();
		  public List _onlinePerms  =new ArrayList();

	      /**
	       * Holds forbidden per-project ids, in the same shape as _prjsPerms; these are checked
	       * before any enabled entry.
	       */
	      public Map 	_fbdPrjsPerms	= new HashMap();
	      public Map	_fbdAdpsPerms	= new HashMap();
	      /**
	       * Lists the ids forbidden for every project; isTaskAdmin and projectCanNotCharge test it
	       * first.
	       */
	      public List 	_fbdAllPrjPerms = new ArrayList();
	      public List 	_fbdAllAdpPerms = new ArrayList();
	      public List	_fbdMessagePerms= new ArrayList();
	      public List   _fbdNoticePerms = new ArrayList();
		  public List _fbdOnlinePerms = new ArrayList();
}
