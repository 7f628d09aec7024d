// Stand-in for the web runtime's UI client; it does nothing of its own.
package org.xwalk.core;

public class XWalkUIClient {

    public XWalkUIClient(XWalkView view) {
    }
}
