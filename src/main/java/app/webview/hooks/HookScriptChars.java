package app.webview.hooks;

/**
 * The scripts the page hooks run. They reach the app through the page bridge, registered under
 * app.engine.FontRequest.BRIDGE_NAME ("vdBridge"), and mark the page done once it has loaded.
 * gated hides the elements the ad-block lists hide on the page; plain reports the video and audio
 * files of the page's media elements.
 */
public abstract class HookScriptChars {
    public static final char[] gated = ("(function(){var b=window.vdBridge;if(!b)return;var u=location.href;try{var s=JSON.parse(b._7bbfd68bb3e3b23ef2e0f3c3bcae75ae(u));if(s.length&&!document.getElementById('vdElementHiding')){var st=document.createElement('style');st.id='vdElementHiding';st.textContent=s.join(',')+'{display:none!important}';(document.head||document.documentElement).appendChild(st);}}catch(e){}if(document.readyState==='complete')b._10e6a3a36c70867a335a761d307fe861(u);})();").toCharArray();

    public static final char[] plain = ("(function(){var b=window.vdBridge;if(!b)return;var u=location.href,v=[],a=[];function add(l,s){if(s&&s.indexOf('blob:')!==0&&s.indexOf('data:')!==0&&l.indexOf(s)<0)l.push(s);}function scan(tag,l){var els=document.getElementsByTagName(tag);for(var i=0;i<els.length;i++){add(l,els[i].currentSrc||els[i].src);var ss=els[i].getElementsByTagName('source');for(var j=0;j<ss.length;j++)add(l,ss[j].src);}}scan('video',v);scan('audio',a);if(v.length)b._9d9816bb2c055db81676898112813100(u,JSON.stringify(v));if(a.length)b._c7da9e1fcd32601e4752a6b2866aeaf8(u,JSON.stringify(a));if(document.readyState==='complete')b._b374d8a1d2c429bac4620ed210148e43(u);})();").toCharArray();
}
