// Stand-in for the maker's installer utilities (instutil): the name given to a component, read through toString().
package com.mathworks.instutil.wizard;

public interface ComponentName {
}
