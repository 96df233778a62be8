<%@ taglib prefix="ics" uri="/ics" %><%@ taglib prefix="zh" uri="/zh" %>
<html><body>
<ics:setvar name="greeting" value="Hello"/>
<p><ics:getvar name="greeting"/>, <ics:getvar name="who"/>!</p>
<zh:ifEmpty variable="who"><ics:then><p>Add ?who=you to the address.</p></ics:then></zh:ifEmpty>
<p><a href="<ics:encode base="index.jsp" session="false"><ics:argument name="who" value="world"/></ics:encode>">again</a></p>
<p>errno: <ics:geterrno/>, namespace: <ics:getnamespace/>, property: <ics:getproperty name="site.title"/></p>
</body></html>
