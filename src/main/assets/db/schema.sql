CREATE TABLE TREE_FIRST (ID TEXT PRIMARY KEY, SCODE TEXT, SNAME TEXT, SOD TEXT, HASLEAVES TEXT);
CREATE TABLE TREE_SECOND (ID TEXT PRIMARY KEY, SCODE TEXT, SNAME TEXT, SOD TEXT, MCODE TEXT, HASLEAVES TEXT);
CREATE TABLE TREE_FIFTH (ID TEXT PRIMARY KEY, SCODE1 TEXT, SCODE2 TEXT, SCODE3 TEXT, SCODE4 TEXT, SCODE5 TEXT,
    DTNAME TEXT, ISBUY TEXT, TARGETFLAGVAR TEXT, SUBATT1DB TEXT, SUBDATASTITLE TEXT, DTYMD TEXT, DATA1TYPE TEXT, SOD TEXT);
CREATE TABLE TREE_SUB_DATA (ID TEXT PRIMARY KEY, FIFTHID TEXT, MSG TEXT, SNAME TEXT, SOD TEXT);
CREATE TABLE TREE_COMMON_DATA (ID TEXT PRIMARY KEY, FIRSTID TEXT, DTNAME TEXT, DTNAMESHORT TEXT, IMAGETYPE TEXT, SOD TEXT);
INSERT INTO TREE_FIRST VALUES
    ('11', 'A', '农产品价格', '1', '1'),
    ('12', 'B', '农资数据', '2', '0'),
    ('18', 'R', '经营分析', '3', '0'),
    ('m_menu_ps', 'm_menu_ps', '品种数据', '4', '0'),
    ('m_menu_zx', 'm_menu_zx', '资讯', '5', '0'),
    ('m_menu_hq', 'm_menu_hq', '行情', '6', '0');
INSERT INTO TREE_SECOND VALUES
    ('201', 'A01', '粮食', '1', 'A', '0'),
    ('202', 'A02', '蔬菜', '2', 'A', '1'),
    ('203', 'A0101', '小麦', '1', 'A01', '1'),
    ('204', 'A0102', '玉米', '2', 'A01', '1'),
    ('205', 'B01', '化肥', '1', 'B', '0'),
    ('206', 'B02', '农药', '2', 'B', '1'),
    ('207', 'B0101', '氮肥', '1', 'B01', '1');
INSERT INTO TREE_FIFTH VALUES
    ('5001', 'A', 'A01', 'A0101', '', '', '小麦批发价格', '0', '0', '', '', '1', '1', '1'),
    ('5002', 'A', 'A01', 'A0102', '', '', '玉米收购价格', '0', '0', '', '', '2', '2', '1'),
    ('5003', 'A', 'A02', '', '', '', '蔬菜价格指数', '0', '1', 'vegindex', 'VEG', '4', '1', '1'),
    ('5004', 'A', '', '', '', '', '农产品价格总指数', '0', '0', '', '', '2', '3', '3'),
    ('5005', 'B', 'B01', 'B0101', '', '', '尿素出厂价格', '0', '0', '', '', '2', '1', '1'),
    ('5006', 'B', 'B02', '', '', '', '农药产量', '0', '0', '', '', '4', '2', '1');
INSERT INTO TREE_SUB_DATA VALUES
    ('9001', '5001', '郑州小麦批发价格', '郑州', '1'),
    ('9002', '5001', '济南小麦批发价格', '济南', '2'),
    ('9003', '5005', '山东尿素出厂价格', '山东', '1');
INSERT INTO TREE_COMMON_DATA VALUES
    ('7001', '11', '小麦批发价格', '小麦价格', '1', '1'),
    ('7002', '11', '玉米收购价格', '玉米价格', '2', '2'),
    ('7003', '12', '尿素出厂价格', '尿素价格', '1', '1');
