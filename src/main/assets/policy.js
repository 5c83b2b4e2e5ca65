// 由应用在页面加载完成后调用，填入公司名与应用名
function setCompany(name) {
    var list = document.getElementsByClassName('company');
    for (var i = 0; i < list.length; i++) list[i].innerText = name;
}

function textModify(appName) {
    var list = document.getElementsByClassName('app');
    for (var i = 0; i < list.length; i++) list[i].innerText = appName;
}
