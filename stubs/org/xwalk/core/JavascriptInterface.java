// Stand-in for the web runtime's mark on the methods that a page's script may call.
package org.xwalk.core;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
