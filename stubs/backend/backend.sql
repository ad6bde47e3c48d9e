-- Schema and sample data of the backend stand-in (stubs/backend/backend/BackendStub.java): made-up
-- teams and players; H2 runs it in MySQL mode.
CREATE TABLE csgo_teams (teamid INT PRIMARY KEY, team VARCHAR(64), amount INT, publish VARCHAR(1));
INSERT INTO csgo_teams VALUES (1, 'Northwind', 3, '1'), (2, 'Aurora', 2, '1'), (3, 'Copperline', 2, '1');
CREATE TABLE csgo_player_settings (playerid INT PRIMARY KEY, player VARCHAR(64), team INT,
    monitor VARCHAR(64), refreshrate VARCHAR(64), headset VARCHAR(64), keyboard VARCHAR(64), mouse VARCHAR(64), mousepad VARCHAR(64),
    dpi VARCHAR(64), sensitivity VARCHAR(64), edpi VARCHAR(64), mouseaccel VARCHAR(64), zoom VARCHAR(64), windows VARCHAR(64),
    raw VARCHAR(64), pollingrate VARCHAR(64), brightness VARCHAR(64), aspectratio VARCHAR(64), resolution VARCHAR(64), scaling VARCHAR(64),
    shadows VARCHAR(64), model VARCHAR(64), effect VARCHAR(64), shader VARCHAR(64), multicore VARCHAR(64), multisampling VARCHAR(64),
    filtering VARCHAR(64), fxaa VARCHAR(64), style VARCHAR(64), size VARCHAR(64), thickness VARCHAR(64), gap VARCHAR(64),
    dot VARCHAR(64), color VARCHAR(64), fov VARCHAR(64), offsetx VARCHAR(64), offsety VARCHAR(64), offsetz VARCHAR(64),
    preset VARCHAR(64), shiftleft VARCHAR(64), shiftright VARCHAR(64), recoil VARCHAR(64), hand VARCHAR(64), lastupdated VARCHAR(64),
    image_url VARCHAR(64));
INSERT INTO csgo_player_settings VALUES
(1, 'frostbyte', 1,
    'Generic 24in 240Hz', '240 Hz', 'Studio Headset X', 'TKL Keyboard', 'Light Mouse 1', 'Cloth Pad L', '400', '2.0', '800', 'Off', '1.0', '6', '1', '1000', '100%', '4:3', '1280x960', 'Stretched', 'High', 'Low', 'Low', 'Low', 'Enabled', 'None', 'Bilinear', 'Disabled', '4', '2', '1', '-2', '0', '1', '68', '2.5', '0', '-1.5', '3', '1.5', '0.75', '0', '1', '10/12/26', 'frostbyte.png'),
(2, 'kelvo', 1,
    'Generic 25in 360Hz', '360 Hz', 'Open Headset', 'Compact Keyboard', 'Ergo Mouse 2', 'Cloth Pad XL', '800', '1.1', '880', 'Off', '1.0', '6', '1', '1000', '90%', '16:9', '1920x1080', 'Native', 'High', 'Medium', 'Low', 'Low', 'Enabled', '4x MSAA', 'Anisotropic 4x', 'Disabled', '4', '1.5', '0.5', '-3', '0', '5', '60', '1', '1', '-1', '0', '0.5', '0.25', '0', '1', '01/11/26', 'kelvo.png'),
(3, 'tundra', 1,
    'Generic 24in 144Hz', '144 Hz', 'Closed Headset', 'Full Keyboard', 'Light Mouse 1', 'Hard Pad M', '400', '1.8', '720', 'Off', '1.2', '6', '1', '500', '80%', '4:3', '1024x768', 'Black bars', 'Low', 'Low', 'Low', 'Low', 'Disabled', '2x MSAA', 'Trilinear', 'Enabled', '5', '3', '0.5', '-1', '1', '2', '68', '2', '2', '-2', '2', '1', '1', '0', '0', '15/12/26', 'tundra.png'),
(4, 'lumen', 2,
    'Generic 27in 240Hz', '240 Hz', 'Studio Headset X', 'TKL Keyboard', 'Wireless Mouse 3', 'Cloth Pad L', '1600', '0.6', '960', 'Off', '0.8', '6', '1', '1000', '110%', '16:10', '1680x1050', 'Stretched', 'Very High', 'High', 'Medium', 'Medium', 'Enabled', '8x MSAA', 'Anisotropic 16x', 'Disabled', '4', '2.5', '1', '-2.5', '0', '4', '65', '2.5', '0', '-1.5', '3', '1.5', '0.75', '1', '1', '20/11/26', 'lumen.png'),
(5, 'solace', 2,
    'Generic 24in 240Hz', '240 Hz', 'Open Headset', 'Compact Keyboard', 'Light Mouse 1', 'Glass Pad', '400', '2.5', '1000', 'On', '1.0', '6', '0', '1000', '100%', '4:3', '1280x960', 'Stretched', 'High', 'Low', 'Low', 'Low', 'Enabled', 'None', 'Bilinear', 'Disabled', '1', '2', '1', '-1', '0', '1', '68', '2.5', '0', '-1.5', '3', '1.5', '0.75', '0', '1', '16/12/26', 'solace.png'),
(6, 'rivet', 3,
    'Generic 25in 280Hz', '280 Hz', 'Closed Headset', 'TKL Keyboard', 'Ergo Mouse 2', 'Cloth Pad L', '400', '2.2', '880', 'Off', '1.0', '6', '1', '1000', '100%', '4:3', '1440x1080', 'Stretched', 'High', 'Low', 'Low', 'Low', 'Enabled', 'None', 'Bilinear', 'Disabled', '4', '2', '0', '-3', '0', '1', '68', '2.5', '0', '-1.5', '3', '1.5', '0.75', '0', '1', '05/12/26', 'rivet.png'),
(7, 'gauge', 3,
    'Generic 24in 240Hz', '240 Hz', 'Studio Headset X', 'Full Keyboard', 'Wireless Mouse 3', 'Hard Pad M', '800', '1.25', '1000', 'Off', '1.0', '6', '1', '1000', '100%', '16:9', '1920x1080', 'Native', 'Medium', 'Medium', 'Low', 'Low', 'Enabled', 'None', 'Bilinear', 'Disabled', '4', '3', '1', '-1', '0', '4', '60', '1', '1', '-1', '0', '0.5', '0.25', '0', '0', '14/12/26', '');
CREATE TABLE csgo_most_popular (id INT PRIMARY KEY, popularplayerid INT);
INSERT INTO csgo_most_popular VALUES (1, 1), (2, 4), (3, 6), (4, 7);
CREATE TABLE csgo_recently_added (id INT PRIMARY KEY, recentlyplayerid INT);
INSERT INTO csgo_recently_added VALUES (1, 3), (2, 5), (3, 7);
CREATE TABLE control_panel (id INT PRIMARY KEY, sync INT, ads INT);
INSERT INTO control_panel VALUES (1, 1, 3);
