CREATE TABLE bookindex (id TEXT PRIMARY KEY, name TEXT);
INSERT INTO bookindex VALUES ('1', 'Biryani aur Pulao'), ('2', 'Salan'), ('3', 'Meethay');
CREATE TABLE promotedapps (id INTEGER PRIMARY KEY, image_path TEXT, package_name TEXT, more_apps_link TEXT);
INSERT INTO promotedapps VALUES
 (1, 'naats.png', 'com.example.naats', 'market://details?id=com.example.naats'),
 (2, 'quran.png', 'com.example.quran', 'market://details?id=com.example.quran'),
 (3, 'duas.png', 'com.example.duas', 'market://details?id=com.example.duas');
CREATE TABLE topics (topic_id TEXT PRIMARY KEY, chapter_id TEXT, name TEXT, detail TEXT, chapter_name TEXT, fav TEXT DEFAULT '0');
