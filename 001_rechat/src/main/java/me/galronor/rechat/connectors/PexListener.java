/*
 * Fetches a player's prefix and suffix from PermissionsEx through its static permission manager.
 * Both getters turn a missing value into an empty string, so callers can insert it straight into a
 * format.
 */
package me.galronor.rechat.connectors;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PexListener {

  private PermissionsEx plugin;
  
  public PexListener(PermissionsEx pex){
    plugin = pex;
  }
  
  public static String getPrefix(Player pl){
    PermissionManager pexm = PermissionsEx.getPermissionManager();
    
    PermissionUser pexu = pexm.getUser(pl);
    String prefix = pexu.getPrefix();
    // A null here would make the callers' String.replace throw.
    if(prefix == null)
      prefix = "";
    return prefix;
  }
  
  public static String getSuffix(Player pl){
    PermissionManager pexm = PermissionsEx.getPermissionManager();
    
    PermissionUser pexu = pexm.getUser(pl);
    String suffix = pexu.getSuffix();
    if(suffix == null)
    	suffix = "";
    return suffix;
  }
}
